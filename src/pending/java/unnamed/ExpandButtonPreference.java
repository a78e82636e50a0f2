/*
 * Builds the expand button that stands in for the collapsed part of a PreferenceGroup. It gets the
 * expand-button layout, a down-arrow icon, the fixed order 999 and a summary built from the titles
 * of the hidden preferences. getId adds an offset to the given id, so the button's stable id is
 * separate from that id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.R;

import java.util.ArrayList;

public final class ExpandButtonPreference extends Preference {
    public final long expandId;

    public ExpandButtonPreference(Context context, ArrayList list, long id) {
        super(context, null);
        CharSequence summary = null;
        mLayoutResId = R.layout.expand_button;
        int iconResId = R.drawable.ic_arrow_down_24dp;
        Context preferenceContext = mContext;
        Drawable icon = FLog.getDrawable(preferenceContext, iconResId);
        // Follows the setIcon pattern: a changed drawable is stored and listeners are notified;
        // the resource id is set afterwards.
        if (mIcon != icon) {
            mIcon = icon;
            mIconResId = 0;
            notifyChanged();
        }
        mIconResId = iconResId;
        setTitle(preferenceContext.getString(R.string.expand_button_title));
        // Order 999 puts the button after preferences with a lower order; when a listener is
        // attached, its pending sync runnable is reposted so the list updates.
        if (999 != mOrder) {
            mOrder = 999;
            Preference.OnPreferenceChangeInternalListener listener = mListener;
            if (listener != null) {
                PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) listener;
                Handler handler = adapter.mHandler;
                Runnable syncRunnable = adapter.mSyncRunnable;
                handler.removeCallbacks(syncRunnable);
                handler.post(syncRunnable);
            }
        }
        // Titles of collapsed groups, and of items outside them, form the summary
        ArrayList parents = new ArrayList<>();
        for (Preference preference : (ArrayList<Preference>) list) {
            CharSequence title = preference.mTitle;
            boolean isGroup = preference instanceof PreferenceGroup;
            // A titled group is remembered so that its descendants, which sit under that title,
            // are left out of the summary.
            if (isGroup && !TextUtils.isEmpty(title)) {
                parents.add((PreferenceGroup) preference);
            }
            // Anything whose parent is a remembered group is skipped; a nested group is remembered
            // as well, so deeper descendants are skipped too.
            if (parents.contains(preference.mParentGroup)) {
                if (isGroup) {
                    parents.add((PreferenceGroup) preference);
                }
                continue;
            }
            if (!TextUtils.isEmpty(title)) {
                if (summary == null) {
                    summary = title;
                    continue;
                }
                // Titles are joined with the collapsed-list format string, for example titles A,
                // B, C give format(format(A, B), C).
                summary = getContext().getString(R.string.summary_collapsed_preference_list, summary, title);
            }
        }
        setSummary(summary);
        // Example: id 5 gives the stable id 1000005.
        this.expandId = id + 1000000L;
    }

    @Override // androidx.preference.Preference
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The button row does not allow a divider above it.
        holder.mDividerAllowedAbove = false;
    }

    @Override // androidx.preference.Preference
    public final long getId() {
        return this.expandId;
    }
}
