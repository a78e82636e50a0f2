/*
 * Wraps a named SharedPreferences file opened through the app context from Utils.getApp().
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;

@SuppressLint("ApplySharedPref")
public final class PreferenceStore {
    public final SharedPreferences preferences;
    public static final HashMap instances = new HashMap();

    public PreferenceStore(String name) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        this.preferences = Utils.getApp().getSharedPreferences(name, 0);
    }
}
