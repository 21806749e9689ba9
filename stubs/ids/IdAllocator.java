/*
 * Stand-in for the background-work library's id allocator; the alarm scheduler locks on its class.
 */
package ids;

public final class IdAllocator {
}
