/*
 * Ties an end icon to an EditText. The constructor gives the icon its click listener. When a field
 * is present, a watcher reruns refreshEndIcon after every text change, and it also runs once at
 * start.
 */
package inputfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import screens.ads.ClearTextListener;

/**
 * A clear-text end icon for one field: shown only while the field holds text, and a click on it
 * empties the field.
 */
final public class ClearTextDelegate {
    public final EditText editText;
    public final View endIcon;

    public ClearTextDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new ClearTextListener(this, 1));
        // With a null field no watcher is added and the icon keeps its current visibility, so
        // refreshEndIcon must not be called.
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable text) {
                    refreshEndIcon();
                }
            });
            refreshEndIcon();
        }
    }

    public void refreshEndIcon() {
        // GONE rather than INVISIBLE, so the hidden icon frees its space.
        endIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
