/*
 * Tests three end-icon helpers under Robolectric by wiring each one to a plain View used as the
 * icon and then clicking that icon. The helpers are ClearTextDelegate, PasswordToggleDelegate and
 * IconClickHandler. Each test only constructs its helper and throws the object away, so the
 * constructor alone must attach whatever listeners the field and icon need. The tests then check
 * the icon's visibility or activated state and the field's text, masking, caret or popup.
 */
package inputfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndIconsTest {
    private Activity activity;
    private LinearLayout layout;
    private View icon;

    @Before
    public void attachIcon() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new LinearLayout(activity);
        icon = new View(activity);
        layout.addView(icon);
        // Attaching the layout gives the icon a window before each test, and the dropdown test
        // adds its field to this same layout so that the field is attached when its popup opens.
        activity.setContentView(layout);
    }

    @Test
    public void clearIconEmptiesTheFieldAndHidesItself() {
        EditText field = new EditText(activity);
        new ClearTextDelegate(field, icon);
        // With an empty field the icon starts hidden, and setting "abc" must show it, so the
        // delegate follows text changes as well as clicks.
        assertEquals(View.GONE, icon.getVisibility());
        field.setText("abc");
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void clearIconWithoutAFieldDoesNothing() {
        new ClearTextDelegate(null, icon);
        icon.performClick();
        // A new View is VISIBLE by default, so with a null field a click must neither throw nor
        // change the icon's visibility.
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void passwordIconTogglesMaskingAndKeepsTheCaret() {
        EditText field = new EditText(activity);
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setText("secret");
        // The caret is put at 3 inside "secret" and checked after both toggles, so the delegate
        // must keep the selection when it swaps the transformation method.
        field.setSelection(3);
        new PasswordToggleDelegate(field, icon);
        // An activated icon marks masked text: the first click sets the transformation to null and
        // deactivates the icon, and the second click masks and activates again.
        assertTrue(icon.isActivated());

        icon.performClick();
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        assertFalse(icon.isActivated());

        icon.performClick();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        assertTrue(icon.isActivated());
    }

    @Test
    public void dropdownIconOpensAndClosesTheDropdown() {
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[] {"Headphones", "Speaker"}));
        layout.addView(field);
        new IconClickHandler(field, icon);
        icon.performClick();
        assertTrue(field.isPopupShowing());
        icon.performClick();
        assertFalse(field.isPopupShowing());
    }
}
