/*
 * Stand-in for the consent service's listener for a failed consent update.
 */
package consent;

public interface ConsentUpdateFailureListener {
    void onUpdateFailure(ConsentError error);
}
