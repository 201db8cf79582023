/*
 * Switches a frame between its inflated content and state views for loading, empty and failed
 * loads. ensureStateViews builds the state views lazily on first use and adds them as extra
 * children. show then makes one chosen state visible and hides the rest; given null, it reveals
 * every other child and hides all states. A click on the empty view goes to the empty listener. A
 * click on the retry view either shows progress and runs the stored retry action or, when no
 * action is set, calls the error listener.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import cn.callerio.school.R;

/**
 * Holds the content given in the layout and switches between it and a progress, an empty and a
 * retry state.
 */
public class FrameView extends FrameLayout {

    private ProgressBar progressView;
    private LinearLayout emptyView;
    private TextView emptyInfoView;
    private TextView emptySubtitleView;
    private TextView repeatView;
    private View.OnClickListener emptyListener;
    private View.OnClickListener errorListener;
    private Runnable repeatRunnable;

    public FrameView(Context context) {
        this(context, null);
    }

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensureStateViews() {
        // The progress bar serves as the built marker: once it exists, all state views exist, so
        // later calls return at once.
        if (progressView != null) {
            return;
        }
        Context context = getContext();
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        progressView = new ProgressBar(context);
        // The state views are appended after the inflated children, so they are drawn above them.
        addView(progressView, center);

        emptyView = new LinearLayout(context);
        emptyView.setId(R.id.empty_container);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyInfoView = new TextView(context);
        emptyInfoView.setTextColor(0xFF666666);
        emptyInfoView.setText("暂无内容");
        emptySubtitleView = new TextView(context);
        emptySubtitleView.setTextColor(0xFF999999);
        // The subtitle stays hidden until setEmptySubtitle gives it text.
        emptySubtitleView.setVisibility(View.GONE);
        emptyView.addView(emptyInfoView);
        emptyView.addView(emptySubtitleView);
        // The listener field is read at click time, so setEmptyListener works whether it is called
        // before or after these views are built.
        emptyView.setOnClickListener(v -> {
            if (emptyListener != null) {
                emptyListener.onClick(v);
            }
        });
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        repeatView = new TextView(context);
        repeatView.setGravity(Gravity.CENTER);
        repeatView.setTextColor(0xFF666666);
        repeatView.setText("加载失败，点击重试");
        // A retry action takes precedence. The progress view is shown before the action runs, so
        // the action can switch state again when it finishes. The error listener is called only
        // when no action is set, and it receives the frame rather than the tapped view.
        repeatView.setOnClickListener(v -> {
            if (repeatRunnable != null) {
                setProgressShown(true);
                repeatRunnable.run();
            } else if (errorListener != null) {
                errorListener.onClick(this);
            }
        });
        addView(repeatView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one state view (or, with null, the content) and hides everything else. */
    private void show(View state) {
        ensureStateViews();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child counts as a state view if it is one of the three built here or the layout's
            // own child with id fv_custom_layout. A state view is visible only when it is the
            // chosen one; every other child is visible only when state is null. For example,
            // show(emptyView) hides the content and the progress bar, and show(null) shows the
            // content and hides every state.
            boolean stateView = child == progressView || child == emptyView || child == repeatView
                    || child.getId() == R.id.fv_custom_layout;
            child.setVisibility(stateView ? (child == state ? View.VISIBLE : View.GONE)
                    : (state == null ? View.VISIBLE : View.GONE));
        }
    }

    public void setProgressShown(boolean shown) {
        ensureStateViews();
        show(shown ? progressView : null);
    }

    public void setEmptyShown(boolean shown) {
        ensureStateViews();
        show(shown ? emptyView : null);
    }

    public void setRepeatShown(boolean shown) {
        ensureStateViews();
        show(shown ? repeatView : null);
    }

    public void setContainerShown(boolean shown) {
        ensureStateViews();
        // Passing false shows the progress view in place of the content, not a blank frame.
        show(shown ? null : progressView);
    }

    /** Shows the retry state; a tap on it runs the given action. */
    public void setRepeatRunnable(Runnable runnable) {
        repeatRunnable = runnable;
        setRepeatShown(true);
    }

    public void setEmptyListener(View.OnClickListener listener) {
        emptyListener = listener;
    }

    public void setErrorListener(View.OnClickListener listener) {
        errorListener = listener;
    }

    public void setEmptyInfo(@StringRes int resId) {
        ensureStateViews();
        emptyInfoView.setText(resId);
    }

    public void setEmptySubtitle(@StringRes int resId) {
        ensureStateViews();
        emptySubtitleView.setText(resId);
        // Setting a subtitle also makes it visible.
        emptySubtitleView.setVisibility(View.VISIBLE);
    }

    /** Shows the layout's own child with id fv_custom_layout in place of the content. */
    public void setCustomLayoutShown(boolean shown) {
        ensureStateViews();
        // If the layout has no child with that id, findViewById gives null, and the call falls
        // back to showing the content.
        show(shown ? findViewById(R.id.fv_custom_layout) : null);
    }

    /** A click on the given view inside this frame (e.g. a custom layout's button) runs the listener. */
    public void setClickListener(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        // Ids not found inside this frame are ignored.
        if (view != null) view.setOnClickListener(listener);
    }

    /** The text and icon of the failure view that setRepeatShown shows. */
    public void setErrorInfo(String text) {
        ensureStateViews();
        repeatView.setText(text);
    }

    public void setErrorIcon(@DrawableRes int resId) {
        ensureStateViews();
        // The icon is placed above the text, as the top compound drawable, at its intrinsic size.
        repeatView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setEmptyIcon(@DrawableRes int resId) {
        ensureStateViews();
        emptyInfoView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /** Like setContainerShown, once the current layout pass is done. */
    public void delayShowContainer(boolean shown) {
        // The shown flag is captured now; the switch itself runs later from the view's message
        // queue.
        post(() -> setContainerShown(shown));
    }
}
