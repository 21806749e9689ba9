package time;

/**
 * Named by AppServices; nothing calls it yet.
 */
public interface TimeSource {
}
