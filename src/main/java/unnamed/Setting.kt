package unnamed

import androidx.preference.Preference
import com.zenberia.app.ui.setting.PreferenceFragment

/**
 * A number of the engine's config store, kept under [storeKey], chosen from [list] on the search screen. The row's
 * key is its title's text, and its summary shows the current choice.
 */
class Setting(val title: Int, private val storeKey: String, private val defaultValue: Int, val list: List<String>) : PreferenceItem() {
    val selection = Selection()

    inner class Selection {
        fun get(): String = ConfigStore.store.decodeInt(storeKey, defaultValue).toString()

        fun set(value: String) {
            ConfigStore.store.encode(storeKey, value.toInt())
        }
    }

    override fun createPreference(fragment: PreferenceFragment): Preference =
        Preference(fragment.requireContext()).apply {
            key = fragment.getString(this@Setting.title)
            setTitle(this@Setting.title)
            summary = selection.get()
            onPreferenceClickListener = SettingClickListener(fragment, this@Setting)
        }
}
