package screens.ads;

import android.app.Dialog;

import com.example.bluetoothapp.FirstScreen;

import coroutines.DispatcherHolder;

/**
 * Shows the loaded interstitial a short while after the loading dialog appeared. The third
 * constructor argument is the unused continuation slot.
 */
final public class LoadingDialogJob implements Runnable {
    public static final long DELAY_MILLIS = 1000;

    public final FirstScreen screen;
    public final Dialog dialog;

    public LoadingDialogJob(FirstScreen screen, Dialog dialog, Object continuation) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        DispatcherHolder.dispatcher.dispatchDelayed(() -> {
            dialog.dismiss();
            // A silent dismissal may have cleared the ad while the dialog was up.
            if (screen.interstitialAd != null) {
                screen.interstitialAd.show(screen);
            }
        }, DELAY_MILLIS);
    }
}
