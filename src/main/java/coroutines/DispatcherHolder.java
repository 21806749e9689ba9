package coroutines;

import mainthread.ChoreographerHelper;
import mainthread.FrameDispatcher;

final public class DispatcherHolder {
    /**
     * The main-thread dispatcher, set by ChoreographerHelper as it initialises; null when its
     * handler cannot be made.
     */
    public static FrameDispatcher dispatcher;

    static {
        // Touching the helper runs its init, which builds the dispatcher.
        ChoreographerHelper helper = ChoreographerHelper.INSTANCE;
    }
}
