/*
 * Handles list item clicks by animating the clicked row away and then reporting its position. The
 * row first slides left by its own width while fading out. It then shrinks its height to zero,
 * after which alpha, translation and height are restored and the dismiss listener receives the
 * position. An optional item click listener is forwarded before the animation starts.
 */
package com.lordenor.wxrd.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public final class DismissListView implements AdapterView.OnItemClickListener {

	public interface OnDismissListener {
		void onDismiss(int position);
	}

	private static final long ANIMATION_DURATION = 300;

	private AdapterView.OnItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	/**
	 * Rejects a null list with IllegalArgumentException.
	 */
	public DismissListView(ListView listView) {
		if (listView == null) {
			throw new IllegalArgumentException("listview must not be null.");
		}
	}

	private void collapseAndDismiss(final View view, final int position) {
		// Captured once; each animation update writes into this same params object.
		final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		final int height = view.getHeight();
		// For example, a 120px row steps from 120 down to 0 over 300 ms.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0).setDuration(ANIMATION_DURATION);
		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				ViewHelper.setAlpha(view, 1);
				ViewHelper.setTranslationX(view, 0);
				// Returns the row view to its normal state before the listener runs, since a list
				// may reuse the view for another item.
				view.getLayoutParams().height = height;
				view.requestLayout();
				if (dismissListener != null) {
					dismissListener.onDismiss(position);
				}
			}
		});
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				layoutParams.height = (Integer) animation.getAnimatedValue();
				view.requestLayout();
			}
		});

		valueAnimator.start();
	}

	public void dismiss(final View view, final int position) {
		// Translating by minus the width moves the row fully past the left edge; the collapse
		// begins only after this slide ends.
		ViewPropertyAnimator.animate(view).translationX(-view.getWidth()).alpha(0).setDuration(ANIMATION_DURATION)
				.setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {
						collapseAndDismiss(view, position);
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Forwarded before the animation, while the view is still in its normal state.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
		// Every click starts the dismiss animation, whether or not a click listener is set.
		dismiss(view, position);
	}

	public void setOnDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public void setOnItemClick(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
