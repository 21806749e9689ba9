/*
 * Stand-in for the ad service's error for an ad that failed to load.
 */
package ads;

final public class AdLoadFailure {
    public final String message;

    public AdLoadFailure(String message) {
        this.message = message;
    }
}
