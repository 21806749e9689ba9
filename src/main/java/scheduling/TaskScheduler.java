/*
 * Holds the owner object it was built with in a public final field.
 */
package scheduling;

public final class TaskScheduler {
    public final Object owner;

    public TaskScheduler(Object owner) {
        this.owner = owner;
    }
}
