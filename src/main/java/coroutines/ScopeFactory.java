package coroutines;

import mainthread.FrameDispatcher;

/**
 * A scope is the dispatcher its jobs run on; nothing else is kept for it.
 */
final public class ScopeFactory {
    public static FrameDispatcher create(FrameDispatcher dispatcher) {
        return dispatcher;
    }
}
