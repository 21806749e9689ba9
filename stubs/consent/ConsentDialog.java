/*
 * Stand-in for the consent service's form (not rebuilt here): it shows nothing and finishes at
 * once with no error.
 */
package consent;

import android.app.Activity;

import consentinfo.ConsentState;

final public class ConsentDialog {
    public static void showIfRequired(Activity activity, ConsentState state, ErrorListener listener) {
        state.formFinished();
        listener.onConsentError(null);
    }

    public interface ErrorListener {
        /**
         * Called when the form has finished; error is null when it finished without one.
         */
        void onConsentError(ConsentError error);
    }
}
