package com.zenberia.app.ui.info.component;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.AdapterItem;
import unnamed.AppInfo;
import unnamed.ClickListener2;
import unnamed.ComponentBean;
import unnamed.ComponentViewModel;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Item;
import unnamed.Result2;
import unnamed.SwitchItem;

public final class ComponentToggleListener extends ClickListener2 {
    public final AppComponentFragment fragment;

    public ComponentToggleListener(AppComponentFragment appComponentFragment) {
        this.fragment = appComponentFragment;
    }

    @Override
    public final View getClickableView(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.itemView.findViewById(2131230924);
    }

    @Override
    public final void onItemClick(View view, int i, AdapterItem adapterItem, Item item) {
        SwitchItem switchItem = (SwitchItem) item;
        Intrinsics.checkNotNullParameter(view, "v");
        ComponentBean componentBean = switchItem.model;
        // Items without a model are ignored.
        if (componentBean == null) {
            return;
        }
        AppComponentFragment.Companion companion = AppComponentFragment.companion;
        AppComponentFragment appComponentFragment = this.fragment;
        ComponentViewModel viewModel = appComponentFragment.getViewModel();
        int userId = ((AppInfo) appComponentFragment.appBean.getValue()).userId;
        String pkg = ((AppInfo) appComponentFragment.appBean.getValue()).pkg;
        int intentType = appComponentFragment.intentType;
        // The requested status is the inverse of the current one, taken before the local flag is
        // flipped.
        boolean newStatus = !componentBean.status;
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        Intrinsics.checkNotNullParameter(componentBean.name, "name");
        // The load state is reset to Empty before the change job is launched.
        viewModel.loadState.setValue(Result2.Empty.INSTANCE);
        viewModel.launch(new ComponentViewModel$changeComponentStatus$1(viewModel, userId, pkg, intentType, componentBean.name, newStatus, null));
        // The local flag flips right after launch. The job got the new value as an argument, so it
        // does not read this flag.
        componentBean.status = !componentBean.status;
    }
}
