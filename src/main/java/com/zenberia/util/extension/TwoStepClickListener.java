/*
 * Turns a button click into a confirmation step. Each click builds a Material dialog from the
 * stored title and message resources, with the app's name formatted into the message. The positive
 * button is wired to a callback built from the stored block and the same app, so the block is
 * routed through the dialog rather than run directly on click.
 */
package com.zenberia.util.extension;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.AppInfo;
import unnamed.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TwoStepClickListener implements View.OnClickListener {
    public final View view;
    public final int titleRes;
    public final int messageRes;
    public final AppInfo appBean;
    public final Function1<AppInfo, Unit> block;

    /**
     * The button is kept as a plain View, and its context is read on each click rather than
     * captured here.
     */
    public TwoStepClickListener(Button view, int titleRes, int messageRes, AppInfo appBean, Function1<AppInfo, Unit> block) {
        this.view = view;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.appBean = appBean;
        this.block = block;
    }

    @Override
    public final void onClick(View it) {
        View targetView = view;
        Intrinsics.checkNotNullParameter(targetView,"$this_setTwoStepClickListener");
        AppInfo appBean = this.appBean;
        Intrinsics.checkNotNullParameter(appBean,"$appBean");
        Function1<AppInfo, Unit> block = this.block;
        Intrinsics.checkNotNullParameter(block,"$block");

        Context context = targetView.getContext();
        Intrinsics.checkNotNullExpressionValue(context,"this.context");
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(this.titleRes, null);
        // The app name is the only format argument, so it fills the first placeholder of the
        // message resource.
        Object[] objectArray = new Object[]{appBean.name};
        dialog.message(null, AppUtils.getStringRes(this.messageRes, objectArray), null);
        dialog.negativeButton(2131755056, null, null);
        // Only the positive button gets a callback; the negative button is given none of its own.
        dialog.positiveButton(2131755077, null, new TwoStepDialogCallback(block, appBean));
        dialog.show();
    }
}
