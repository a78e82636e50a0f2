package com.zenberia.app.ui.setting

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import com.dual.sep.R
import unnamed.CallbackDispatcher
import unnamed.ConfigStore
import unnamed.PreferenceHeader
import unnamed.PreferenceHolder
import unnamed.PreferenceItem
import unnamed.SearchContract
import unnamed.Setting

/**
 * A settings screen built from a list of [PreferenceItem]s ([createItems]); subclasses give their own list.
 * Hosted by [PreferenceActivity], it shows the settings of the "Intent_Type" in its arguments.
 */
open class PreferenceFragment : PreferenceFragmentCompat() {

    /** Registered at construction; the chosen value comes back as (title, value) and becomes the row's summary. */
    private val searchLauncher = registerForActivityResult(SearchContract(), CallbackDispatcher(6, this)::onActivityResult)

    @JvmField
    val clickHandler = ClickHandler()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
        refresh()
    }

    open fun createItems(): Array<PreferenceItem> {
        if (arguments?.getInt("Intent_Type") != 1) return emptyArray()
        // The engine's process settings, each under the key its reader (SettingsHolder) uses.
        return arrayOf(
            PreferenceHeader(R.string.pref_section_process),
            PreferenceHolder("enable_preload", R.string.pref_enable_preload_title, R.string.pref_enable_preload_summary),
            Setting(R.string.pref_preload_limit_title, "preload_limit", 3, (1..10).map { it.toString() }),
            Setting(R.string.pref_process_count_title, "process_count", 0, (0..10).map { it.toString() })
        )
    }

    /** Builds the rows again from [createItems]. */
    fun refresh() {
        val screen = preferenceScreen
        screen.removeAll()
        createItems().forEach { screen.addPreference(it.createPreference(this)) }
    }

    inner class ClickHandler {
        /** Opens the search screen over the setting's choices. */
        fun onSettingClicked(setting: Setting) = searchLauncher.launch(setting)
    }

    companion object {
        const val SETTING_FLAG = 0

        /** A click on a [PreferenceHolder]'s switch: the switch has already toggled, its state is stored. */
        @JvmStatic
        fun onPreferenceItemClick(fragment: PreferenceFragment, holder: PreferenceHolder, preference: Preference, clicked: Preference) {
            ConfigStore.store.encode(holder.key, (preference as TwoStatePreference).isChecked)
        }
    }
}
