package unnamed

import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.zenberia.app.ui.setting.PreferenceFragment

/** A switch row for one config [type]: its state is read from [listener], and each change is sent to it. */
class SettingItem(
    private val nameRes: Int,
    private val descRes: Int,
    val type: Int,
    private val listener: ConfigListener<Int, Boolean>
) : PreferenceItem() {
    @JvmField
    val onChange: (Int, Boolean) -> Unit = listener::onConfigChanged

    override fun createPreference(fragment: PreferenceFragment): Preference =
        SwitchPreferenceCompat(fragment.requireContext()).apply {
            setTitle(nameRes)
            setSummary(descRes)
            isChecked = listener.hasConfig(type)
            onPreferenceChangeListener = CallbackDispatcher(0, this@SettingItem)
        }
}
