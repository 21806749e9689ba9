package inputfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

import screens.ads.ScreenClickListener;

/**
 * A dropdown end icon for one field: a click opens the field's dropdown when it is closed and
 * closes it when it is open.
 */
final public class IconClickHandler {
    public final AutoCompleteTextView textView;
    public final View endIcon;

    public IconClickHandler(AutoCompleteTextView textView, View endIcon) {
        this.textView = textView;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new ScreenClickListener(this, 2));
    }

    public void handleClick() {
        if (textView.isPopupShowing()) {
            textView.dismissDropDown();
        } else {
            textView.showDropDown();
        }
    }
}
