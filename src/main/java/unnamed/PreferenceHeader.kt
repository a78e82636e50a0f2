package unnamed

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.zenberia.app.ui.setting.PreferenceFragment

/** A section header: a category row with the given title. */
class PreferenceHeader(private val titleRes: Int) : PreferenceItem() {
    override fun createPreference(fragment: PreferenceFragment): Preference =
        PreferenceCategory(fragment.requireContext()).apply { setTitle(titleRes) }
}
