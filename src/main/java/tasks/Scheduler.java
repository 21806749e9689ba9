package tasks;

/**
 * Named by AppServices; nothing calls it yet.
 */
public interface Scheduler {
}
