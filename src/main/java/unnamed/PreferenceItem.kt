package unnamed

import androidx.preference.Preference
import com.zenberia.app.ui.setting.PreferenceFragment

/**
 * One row of a settings screen: [PreferenceFragment.refresh] asks each item of the fragment's list for its
 * preference, in order.
 */
abstract class PreferenceItem {
    abstract fun createPreference(fragment: PreferenceFragment): Preference
}
