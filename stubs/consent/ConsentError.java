/*
 * Stand-in for the consent service's error.
 */
package consent;

final public class ConsentError {
    public static final int NETWORK_ERROR = 2;

    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
