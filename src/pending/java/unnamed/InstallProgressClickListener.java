package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberia.app.ui.install.progress.InstallProgressFragment;

public final class InstallProgressClickListener extends ClickListener2 {

    public final InstallProgressFragment fragment;

    @Override
    public final void onItemClick(View v, int position,
                                  AdapterItem adapter, Item item) {
        ListItem listItem = (ListItem) item;
        Intrinsics.checkNotNullParameter(v, "v");
        // Only items of type 3 respond. If the result or its message is missing, an empty snackbar
        // is shown.
        if (listItem.getType() == 3) {
            BoxInstallResult boxInstallResult = listItem.installResult;

            String msg = boxInstallResult != null ? boxInstallResult.msg : null;
            if (msg == null) {
                msg = "";
            }
            CommonUtils.showFragmentSnackbar(fragment, msg, null, null);
        }
    }

    /**
     * Clicks register only on the text_view child, not on the whole row.
     */
    @Override
    public final View getClickTarget(RecyclerView.ViewHolder holder) {
        return holder.itemView.findViewById(R.id.text_view);
    }
    
    public InstallProgressClickListener(InstallProgressFragment fragment) {
        this.fragment = fragment;
    }
}
