/*
 * Shows an "open with" chooser for an intent inside a given user. It reads the original intent,
 * user id and resolve type from its launch extras, queries the package manager holder for matching
 * activities in that user, and lists them in an AlertDialog backed by ResolveInfoAdapter. A click
 * listener receives the same list and the activity, so a tapped position maps straight to a list
 * entry. If the activity stops while the dialog is showing, the dialog is dismissed and the
 * activity finishes.
 */
package com.zenvolix.lib.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvolix.lib.FCore;
import com.dual.sep.R;

import java.util.List;

import unnamed.ChooseActivityClickListener;
import unnamed.ChooseDismissListener;
import unnamed.IFPackageManager;
import unnamed.IUserManager;
import unnamed.PackageManagerHolder;
import unnamed.UserManagerService;

public final class ChooseActivity extends Activity {
	public static final int DEFAULT_VALUE = 0;

	public Intent originIntent;
	/**
	 * -1 marks a missing user id extra; onCreate checks for it before doing any work.
	 */
	public int userId = -1;
	public String resolveType;

	public AlertDialog dialog;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);

		Intent origin = getIntent().getParcelableExtra("intent_origin");
		userId = getIntent().getIntExtra("intent_user_id", -1);
		resolveType = getIntent().getStringExtra("intent_resolve_type");

		// Without an intent or a user id there is nothing to resolve, so the activity closes
		// before any query or dialog.
		if (origin == null || userId == -1) {
			finish();
			return;
		} else {
			originIntent = origin;
		}

		IUserManager userManager = UserManagerService.ServiceHolder.getDefault();
		IFPackageManager packageManager = PackageManagerHolder.get();
		// The query is scoped by userId and resolveType; an empty result still opens the dialog,
		// just with no rows.
		List<ResolveInfo> resolveList = packageManager.queryIntentActivities(originIntent, PackageManager.GET_META_DATA, resolveType, userId);

		final AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.open_with);

		// The dialog reference is kept so onStop can tell whether it is still on screen.
		dialog = builder.setAdapter(new ResolveInfoAdapter(getLayoutInflater(), resolveList), new ChooseActivityClickListener(resolveList, this))
				.setOnDismissListener(new ChooseDismissListener(this))
				.show();
	}

	@Override
	public final void onStop() {
		super.onStop();
		// If the dialog is already gone, onStop leaves the activity alone.
		if ((dialog != null && dialog.isShowing())) {
			if (dialog != null) {
				dialog.dismiss();
			}
			finish();
		}
	}

	/**
	 * Adapts the resolve list for the dialog, using each row's position as its id.
	 */
	public final static class ResolveInfoAdapter extends BaseAdapter {

		public final LayoutInflater inflater;
		public final List<ResolveInfo> resolveList;

		public ResolveInfoAdapter(LayoutInflater inflater, List<? extends ResolveInfo> resolveList) {
			this.inflater = inflater;
			this.resolveList = (List<ResolveInfo>) resolveList;
		}

		@Override
		public final int getCount() {
			return resolveList.size();
		}

		@Override
		public final Object getItem(int position) {
			return resolveList.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			final ResolveInfo info = resolveList.get(position);
			// A fresh row is inflated for every position and convertView is not reused; label and
			// icon are loaded through FCore's package manager.
			View view = inflater.inflate(R.layout.item_activity_choose, parent, false);
			((TextView) view.findViewById(R.id.tvTitle)).setText(info.loadLabel(FCore.Companion.get().getPackageManager()));
			((ImageView) view.findViewById(R.id.ivIcon)).setImageDrawable(info.loadIcon(FCore.Companion.get().getPackageManager()));
			return view;
		}
	}
}
