/*
 * Ties one Setting to a preference, so a click on that preference is passed to the fragment's
 * click handler along with that Setting.
 */
package unnamed;

import androidx.preference.Preference;

import com.zenberia.app.ui.setting.PreferenceFragment;

public final class SettingClickListener implements Preference.OnPreferenceClickListener {
    public final Setting setting;
    public final PreferenceFragment fragment;

    public SettingClickListener(PreferenceFragment fragment, Setting setting) {
        this.fragment = fragment;
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.fragment.clickHandler.onSettingClicked(this.setting);
        // Returning true tells the preference that the click was handled.
        return true;
    }
}
