/*
 * Stand-in for the remote database's error: why a node could not be read.
 */
package database;

final public class DatabaseFailure {
    public final String message;

    public DatabaseFailure(String message) {
        this.message = message;
    }
}
