/*
 * Routes a click to one of three actions: kind 0 finishes an AEBatteryInfoActivity, kind 1 is
 * FirstScreen's start button, and any other kind forwards to an IconClickHandler. For the start
 * button, a loaded interstitial leads to a non-cancellable loading dialog and a LoadingDialogJob
 * launched on a coroutine scope with the screen and that dialog. Without an ad, HomeScreen opens
 * and FirstScreen finishes.
 */
package screens.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import checks.RuntimeChecks;

import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;
import com.example.bluetoothapp.AEBatteryInfoActivity;
import com.example.bluetoothapp.FirstScreen;
import com.example.bluetoothapp.HomeScreen;

import common.Globals;

import coroutines.DispatcherHolder;
import coroutines.ScopeFactory;

import inputfield.IconClickHandler;

// Shared click listener; kind selects the action taken on target.
final public class ScreenClickListener implements View.OnClickListener{
    public final int kind;
    public final Object target;

    public ScreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity activity = (AEBatteryInfoActivity) target;
                RuntimeChecks.checkParameterNotNull(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                FirstScreen screen = (FirstScreen) target;
                RuntimeChecks.checkParameterNotNull(screen, "this$0");
                // After the ad, FirstScreenAdCallback clears interstitialAd and clicks start
                // again, so the second pass lands in the else branch.
                if (screen.interstitialAd != null) {
                    Dialog dialog = new Dialog(screen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancellable, so the user cannot dismiss the dialog while the launched
                    // job holds it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.loading_ad_dialog);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // A transparent window background means only the layout's own content is
                        // drawn.
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    dialog.show();
                    Globals.launch(ScopeFactory.create(DispatcherHolder.dispatcher),
                            new LoadingDialogJob(screen, dialog, null));
                } else {
                    screen.startActivity(new Intent(screen, HomeScreen.class));
                    // Finishing removes FirstScreen from the back stack, so pressing back in
                    // HomeScreen does not return to it.
                    screen.finish();
                }
                return;
            }
            default:
                ((IconClickHandler) target).handleClick();
                return;
        }
    }
}
