/*
 * One click listener with two roles chosen by kind: 0 finishes an AEDisplayInfoActivity, and any
 * other value clears the text of a ClearTextDelegate's field. target must match the type its kind
 * expects, or the cast throws ClassCastException.
 */
package screens.ads;

import android.app.Activity;
import android.text.Editable;
import android.view.View;

import checks.RuntimeChecks;

import com.example.bluetoothapp.AEDisplayInfoActivity;

import inputfield.ClearTextDelegate;

final public class ClearTextListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClearTextListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                Activity activity = (AEDisplayInfoActivity) target;
                RuntimeChecks.checkParameterNotNull(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                ClearTextDelegate host = (ClearTextDelegate) target;
                if (host.editText != null) {
                    Editable text = host.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Runs after clearing, so the delegate's end icon is refreshed against the now
                    // empty text; nothing happens when the delegate has no editText.
                    host.refreshEndIcon();
                }
                return;
            }
        }
    }
}
