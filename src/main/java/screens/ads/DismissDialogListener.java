/*
 * Closes HomeScreen's network dialog on click; networkDialog must already be set, or the click
 * throws NullPointerException.
 */
package screens.ads;

import android.view.View;

import com.example.bluetoothapp.HomeScreen;

final public class DismissDialogListener implements View.OnClickListener {
    public final HomeScreen screen;

    public DismissDialogListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.networkDialog.dismiss();
    }
}
