package mainthread;

import android.os.Handler;
import android.os.Looper;

/**
 * Dispatches jobs through a Handler. With invokeImmediately, a job dispatched on the handler's own
 * thread runs at once instead of after the current message.
 */
final public class MainThreadHandler extends FrameDispatcher {
    public final Handler handler;
    public final String name;
    public final boolean invokeImmediately;

    public MainThreadHandler(Handler handler, String name, boolean invokeImmediately) {
        this.handler = handler;
        this.name = name;
        this.invokeImmediately = invokeImmediately;
    }

    @Override
    public void dispatch(Runnable job) {
        if (invokeImmediately && Looper.myLooper() == handler.getLooper()) {
            job.run();
        } else {
            handler.post(job);
        }
    }

    @Override
    public void dispatchDelayed(Runnable job, long delayMillis) {
        handler.postDelayed(job, delayMillis);
    }
}
