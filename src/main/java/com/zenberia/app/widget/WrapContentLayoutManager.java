/*
 * A vertical, top-to-bottom linear layout manager for a RecyclerView whose child layout pass never
 * lets an error reach its caller.
 */
package com.zenberia.app.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WrapContentLayoutManager extends LinearLayoutManager {
	public WrapContentLayoutManager(Context context) {
		// The false argument keeps items in natural order, with the first item at the top.
		super(context, RecyclerView.VERTICAL, false);
	}

	@Override
	public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Any failure during layout is swallowed
		try {
			super.onLayoutChildren(recycler, state);
		} catch (Throwable e) {
		}
	}
}
