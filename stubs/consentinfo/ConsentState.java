/*
 * Stand-in for the consent service's consent information (not rebuilt here). An update fails
 * when the device has no network and succeeds otherwise; ads are allowed once the consent form
 * has finished.
 */
package consentinfo;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import consent.ConsentError;
import consent.ConsentUpdateFailureListener;

final public class ConsentState {
    private boolean allowed;

    public void requestUpdate(Activity activity, Runnable onUpdated,
            ConsentUpdateFailureListener onFailure) {
        ConnectivityManager connectivity =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            onFailure.onUpdateFailure(new ConsentError(ConsentError.NETWORK_ERROR, "No network"));
            return;
        }
        onUpdated.run();
    }

    public void formFinished() {
        allowed = true;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
