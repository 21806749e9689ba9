package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file and its editor, made as the app starts.
 */
final public class AppPreferences {
    public static AppPreferences instance;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }
}
