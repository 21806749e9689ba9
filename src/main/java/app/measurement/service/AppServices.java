/*
 * Gives components one access point to the Android context, clock, scheduler, task executor and
 * logger.
 */
package app.measurement.service;

import android.content.Context;

import tasks.Scheduler;
import time.TimeSource;

public interface AppServices {
    Context getContext();
    TimeSource getClock();
    Scheduler getScheduler();
    TaskExecutor getTaskExecutor();
    Logger getLogger();
}
