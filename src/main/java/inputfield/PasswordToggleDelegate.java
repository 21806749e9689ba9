package inputfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import screens.ads.PasswordToggleListener;

/**
 * A password-toggle end icon for one field: a click swaps masking, and the icon is activated
 * while the text is masked.
 */
final public class PasswordToggleDelegate {
    public final EditText editText;
    public final View endIcon;

    public PasswordToggleDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new PasswordToggleListener(this, 1));
        if (editText != null) {
            refreshEndIcon();
        }
    }

    public void refreshEndIcon() {
        endIcon.setActivated(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
