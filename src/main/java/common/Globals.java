package common;

import mainthread.FrameDispatcher;

final public class Globals {
    /**
     * Made by the first Table.
     */
    public static Globals instance;

    /**
     * Runs the job on the scope's dispatcher, after the current message.
     */
    public static void launch(FrameDispatcher scope, Runnable job) {
        scope.dispatch(job);
    }
}
