/*
 * Stand-in for the ad service's error for an ad that failed to show.
 */
package ads;

final public class AdFailure {
    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }
}
