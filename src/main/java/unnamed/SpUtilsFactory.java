/*
 * Forwards app status listener registration to AppUtils. It also hands out one shared
 * PreferenceStore per name from PreferenceStore.instances, creating the store on first request.
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import java.util.HashMap;

public final class SpUtilsFactory {
    public static void addOnAppStatusChangedListener(Utils.OnAppStatusChangedListener listener) {
        AppUtils.registerAppStatusChangedListener(listener);
    }

    public static void removeOnAppStatusChangedListener(Utils.OnAppStatusChangedListener listener) {
        AppUtils.unregisterAppStatusChangedListener(listener);
    }

    public static PreferenceStore getInstance() {
        String str = "Utils";
        HashMap instances = PreferenceStore.instances;
        String defaultName = str;
        int length = defaultName.length();
        int index = 0;
        // A blank name falls back to the default store name
        while (true) {
            // With "Utils" the first character is not whitespace, so the loop stops at index 0 and
            // keeps that name. An empty or all-whitespace name would switch to "spUtils".
            if (index >= length) {
                str = "spUtils";
                break;
            } else if (!Character.isWhitespace(defaultName.charAt(index))) {
                break;
            } else {
                index++;
            }
        }
        PreferenceStore lock = (PreferenceStore) instances.get(str);
        if (lock == null) {
            // Re-reading under the class lock means two callers that both missed the first lookup
            // still end up with the same store.
            synchronized (PreferenceStore.class) {
                PreferenceStore created = (PreferenceStore) instances.get(str);
                if (created == null) {
                    created = new PreferenceStore(str);
                    instances.put(str, created);
                }
                lock = created;
            }
        }
        return lock;
    }
}
