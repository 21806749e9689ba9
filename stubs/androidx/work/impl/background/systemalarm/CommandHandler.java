/*
 * Stand-in for the background-work library's command intents: the one that tells the work's
 * alarm service that the delay for a work id is met.
 */
package androidx.work.impl.background.systemalarm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class CommandHandler {
    public static Intent createDelayMetIntent(Context context, String workSpecId) {
        return new Intent("ACTION_DELAY_MET")
                .setComponent(new ComponentName(context.getPackageName(),
                        "androidx.work.impl.background.systemalarm.SystemAlarmService"))
                .putExtra("KEY_WORKSPEC_ID", workSpecId);
    }
}
