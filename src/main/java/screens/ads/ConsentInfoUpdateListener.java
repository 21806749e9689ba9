/*
 * Handles a consent form error by logging its code and message under "CONSENT_FORM". If the
 * screen's stored consent state already allows it, the flow continues through onConsentGranted
 * despite the error.
 */
package screens.ads;

import android.util.Log;

import checks.RuntimeChecks;

import com.example.bluetoothapp.FirstScreen;

import consent.ConsentDialog;
import consent.ConsentError;

import consentinfo.ConsentState;

final public class ConsentInfoUpdateListener implements ConsentDialog.ErrorListener {
    public final FirstScreen screen;

    public ConsentInfoUpdateListener(FirstScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onConsentError(ConsentError error) {
        RuntimeChecks.checkParameterNotNull(screen, "this$0");

        Object[] args = new Object[2];
        // A null error still logs, producing "null: null", instead of failing.
        args[0] = error != null ? Integer.valueOf(error.code) : null;
        args[1] = error != null ? error.message : null;
        String format = String.format("%s: %s", args);
        RuntimeChecks.checkExpressionNotNull(format, "format(format, *args)");
        Log.w("CONSENT_FORM", format);
        ConsentState consentState = screen.consentInformation;
        // consentInformation must be set on the screen before any error arrives; a null value
        // throws here.
        if (consentState == null) {
            RuntimeChecks.throwUninitialized("consentInformation");
            throw null;
        }
        if (consentState.isAllowed()) {
            screen.onConsentGranted();
        }
    }
}
