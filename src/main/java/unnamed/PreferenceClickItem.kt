package unnamed

import androidx.preference.Preference
import com.zenberia.app.ui.setting.PreferenceFragment

/** A row with a title and a summary that runs [action] when clicked. */
class PreferenceClickItem(
    private val summaryRes: Int,
    private val titleRes: Int,
    @JvmField val action: () -> Unit
) : PreferenceItem() {
    override fun createPreference(fragment: PreferenceFragment): Preference =
        Preference(fragment.requireContext()).apply {
            setTitle(titleRes)
            setSummary(summaryRes)
            onPreferenceClickListener = UnifiedCallback(0, this@PreferenceClickItem)
        }
}
