/*
 * Handles clicks on the switch view of each component row. It asks the fragment's view model to
 * set the row's ComponentBean to the opposite status for the fragment's app, user and intent type.
 * It then flips the bean's own status to match.
 */
package com.zenberia.app.ui.info.component;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import unnamed.AppInfo;
import unnamed.ComponentBean;
import unnamed.ComponentViewModel;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Result2;
import unnamed.SwitchItem;

public final class ComponentToggleListener extends ClickEventHook<SwitchItem> {
    public final AppComponentFragment fragment;

    public ComponentToggleListener(AppComponentFragment appComponentFragment) {
        this.fragment = appComponentFragment;
    }

    @Override
    public final View onBind(RecyclerView.ViewHolder viewHolder) {
        // Only clicks on this child view of the row reach onClick.
        return viewHolder.itemView.findViewById(2131230924);
    }

    @Override
    public final void onClick(View view, int i, FastAdapter<SwitchItem> adapterItem, SwitchItem item) {
        SwitchItem switchItem = (SwitchItem) item;
        Intrinsics.checkNotNullParameter(view, "v");
        ComponentBean componentBean = switchItem.model;
        // Rows without a ComponentBean ignore the click entirely.
        if (componentBean == null) {
            return;
        }
        AppComponentFragment.Companion companion = AppComponentFragment.Companion;
        AppComponentFragment appComponentFragment = this.fragment;
        ComponentViewModel viewModel = appComponentFragment.getViewModel();
        int userId = ((AppInfo) appComponentFragment.getAppBean()).userId;
        String pkg = ((AppInfo) appComponentFragment.getAppBean()).pkg;
        int intentType = appComponentFragment.getIntentType();
        // The requested status is the opposite of the current one; for example, a bean with status
        // true is sent false.
        boolean newStatus = !componentBean.status;
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        Intrinsics.checkNotNullParameter(componentBean.name, "name");
        // The view model's result is cleared to Empty before the change is requested.
        viewModel.getResult().setValue(Result2.Empty.INSTANCE);
        viewModel.changeComponentStatus(userId, pkg, intentType, componentBean.name, newStatus);
        // The local flag is flipped right after the request is issued, so the bean already shows
        // newStatus when onClick returns.
        componentBean.status = !componentBean.status;
    }
}
