/*
 * Builds the fragment's switch row; its checked state is read once, at build time, and its clicks
 * go to BoxAppPermissionCallback with the fragment, this item and the switch.
 */
package unnamed

import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.zenberia.app.ui.box.BoxAppPermissionCallback
import com.zenberia.app.ui.setting.PreferenceFragment

/** A switch row for a boolean of the engine's config store, kept under [key]. */
class PreferenceHolder(val key: String, private val titleRes: Int, private val summaryRes: Int) : PreferenceItem() {
    override fun createPreference(fragment: PreferenceFragment): Preference =
        SwitchPreferenceCompat(fragment.requireContext()).apply {
            setTitle(titleRes)
            setSummary(summaryRes)
            // A key never stored reads as false, so the switch starts off.
            isChecked = ConfigStore.store.decodeBool(this@PreferenceHolder.key, false)
            onPreferenceClickListener = BoxAppPermissionCallback(fragment, this@PreferenceHolder, this)
        }
}
