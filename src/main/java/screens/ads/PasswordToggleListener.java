/*
 * One click listener with two roles chosen by kind: 0 finishes an AECpuInfoActivity, and any other
 * value toggles password masking on a PasswordToggleDelegate's field, then refreshes its end icon.
 */
package screens.ads;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import checks.RuntimeChecks;

import com.example.bluetoothapp.AECpuInfoActivity;

import inputfield.PasswordToggleDelegate;

final public class PasswordToggleListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PasswordToggleListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                Activity activity = (AECpuInfoActivity) target;
                RuntimeChecks.checkParameterNotNull(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                PasswordToggleDelegate host = (PasswordToggleDelegate) target;
                if (host.editText != null) {
                    // The selection end is captured before the transformation swap and restored
                    // after it, so the cursor stays where it was.
                    int start = host.editText.getSelectionEnd();

                    // A field currently masked by PasswordTransformationMethod becomes plain
                    // through null; any other state, including no method at all, becomes masked.
                    host.editText.setTransformationMethod(
                            host.editText.getTransformationMethod()
                                    instanceof PasswordTransformationMethod
                                    ? null
                                    : PasswordTransformationMethod.getInstance());

                    // getSelectionEnd returns -1 when the field has no cursor, so the restore is
                    // skipped in that case.
                    if (start >= 0) {
                        host.editText.setSelection(start);
                    }

                    // Called after the toggle, so the icon is refreshed for the new masked or
                    // plain state.
                    host.refreshEndIcon();
                }
                return;
            }
        }
    }
}
