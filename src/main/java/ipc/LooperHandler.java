/*
 * A Handler bound to the given looper, whose thread runs its messages.
 */
package ipc;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
