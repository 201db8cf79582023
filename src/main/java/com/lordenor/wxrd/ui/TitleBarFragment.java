package com.lordenor.wxrd.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.widget.TitleBar;

/**
 * Stacks a TitleBar above the subclass content in a vertical LinearLayout. onCreateView is final,
 * so subclasses supply their content only through createContentView.
 */
public abstract class TitleBarFragment extends MyFragment {
    private TitleBar titleBar;

    public abstract View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    private void onBackClicked(View v) {
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // titleBar is assigned only in onCreateView, which runs before this.
        this.titleBar.setBackListener(this::onBackClicked);
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        View content = createContentView(context, inflater, container, savedInstanceState);
        LinearLayout contentView = new LinearLayout(context);
        this.titleBar = (TitleBar) View.inflate(inflater.getContext(), R.layout.title_bar, null);
        contentView.setBackgroundResource(R.color.app_bg);
        // A clickable root consumes touches, so they do not fall through to views underneath.
        contentView.setClickable(true);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // The bar is full width and one action bar tall; the content fills the remaining space.
        contentView.addView(this.titleBar, LinearLayout.LayoutParams.MATCH_PARENT, (int) App.getAppDimension(R.dimen.actionBar_Size));
        contentView.addView(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return contentView;
    }

    public TitleBar getTitleBar() {
        return this.titleBar;
    }

    public void setTitleRes(@StringRes int resId) {
        this.titleBar.setTitle(resId);
    }

    public void setTitle(String text) {
        this.titleBar.setTitle(text);
    }

    /**
     * Only changes the progress indicator on the bar; the bar itself stays visible.
     */
    public void setTitleBarVisible(boolean visible) {
        this.titleBar.setProgressVisible(visible);
    }
}
