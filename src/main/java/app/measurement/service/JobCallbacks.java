/*
 * Hooks a job service forwards to: job start, intent handling, and job stop by id.
 */
package app.measurement.service;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallbacks {
    void onStartJob(JobParameters jobParameters);

    void onHandleIntent(Intent intent);

    boolean onStopJob(int id);
}
