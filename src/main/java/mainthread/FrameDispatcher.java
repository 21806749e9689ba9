package mainthread;

/**
 * Runs jobs on one thread, now or after a delay.
 */
public abstract class FrameDispatcher {
    public abstract void dispatch(Runnable job);

    public abstract void dispatchDelayed(Runnable job, long delayMillis);
}
