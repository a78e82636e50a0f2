/*
 * Click hook for the install-progress list. FastAdapter attaches it to each row's text view, and a
 * click on a type-3 item shows that item's install-result message in a short Snackbar over the
 * owning fragment's view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dual.sep.R;
import com.google.android.material.snackbar.Snackbar;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import com.zenberia.app.ui.install.progress.InstallProgressFragment;

public final class InstallProgressClickListener extends ClickEventHook<ListItem> {

    public final InstallProgressFragment fragment;

    @Override
    public final void onClick(View v, int position,
                                  FastAdapter<ListItem> adapter, ListItem item) {
        ListItem listItem = item;
        Intrinsics.checkNotNullParameter(v, "v");
        // Only type-3 rows react. Clicks on any other item type do nothing.
        if (listItem.getType() == 3) {
            BoxInstallResult boxInstallResult = listItem.installResult;

            // A missing result or a missing message becomes an empty string, so the Snackbar still
            // appears, only with no text.
            String msg = boxInstallResult != null ? boxInstallResult.msg : null;
            if (msg == null) {
                msg = "";
            }
            // requireView throws if the fragment has no view at the time of the click.
            Snackbar.make(fragment.requireView(), msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public final View onBind(RecyclerView.ViewHolder holder) {
        // FastAdapter attaches the click listener to the view returned here. A row with no view of
        // that id returns null.
        return holder.itemView.findViewById(R.id.text_view);
    }
    
    public InstallProgressClickListener(InstallProgressFragment fragment) {
        this.fragment = fragment;
    }
}
