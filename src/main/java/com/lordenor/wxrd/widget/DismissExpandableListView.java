package com.lordenor.wxrd.widget;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * DismissListView's animation for an expandable list: a child row slides out, collapses, and then
 * its group and child positions are reported.
 */
public final class DismissExpandableListView {

	public interface OnDismissListener {
		void onDismiss(int groupPosition, int childPosition);
	}

	private final DismissListView dismissView;
	private OnDismissListener dismissListener;

	public DismissExpandableListView(ExpandableListView listView) {
		dismissView = new DismissListView(listView);
	}

	public void dismiss(View view, final int groupPosition, final int childPosition) {
		dismissView.setOnDismissListener(position -> {
			if (dismissListener != null) {
				dismissListener.onDismiss(groupPosition, childPosition);
			}
		});
		dismissView.dismiss(view, childPosition);
	}

	public void setOnDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}
}
