/*
 * Cycles a TextSwitcher through a list of strings. setTextList shows the first entry at once, and
 * startAutoScroll posts a runnable on the main looper that moves to the next entry every still
 * time plus animation time. The first move comes after the still time alone. The same index drives
 * both the shown text and the tap callback, which only fires for an index inside the current list.
 * Auto-scroll stops on stopAutoScroll or on detach from the window.
 */
package com.lordenor.wxrd.ui.menu;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that scrolls upwards to the next entry of a list (the search bar's hot-search
 * hints). After startAutoScroll each text stays for the still time, then the next one slides in
 * during the animation time. A tap reports the index of the text being shown.
 */
public class VerticalTextview extends TextSwitcher {

    /** Told which entry was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> textList = new ArrayList<>();
    /**
     * -1 means nothing shown yet; showNext turns it into 0.
     */
    private int currentIndex = -1;
    private float textSize = 14;
    private int padding = 0;
    private int textColor = Color.GRAY;
    private long stillTime = 3000;
    private long animTime = 300;
    private boolean scrolling;
    private OnItemClickListener itemClickListener;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable stops rescheduling itself once scrolling is false or the list has been
            // emptied, so it never reaches showNext with a size of 0.
            if (!scrolling || textList.isEmpty()) {
                return;
            }
            showNext(true);
            // For example, with 3000 ms still and 300 ms animation, the next entry starts sliding
            // in 3300 ms after this one did, giving 3000 ms of rest after each 300 ms slide.
            handler.postDelayed(this, stillTime + animTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher builds its two lines through this factory here, with the default style
        // fields, so later style changes must be applied to those existing children.
        setFactory(this::makeTextView);
        // Installs the slide animations for the default 300 ms as soon as the view exists.
        setAnimTime(animTime);
        setOnClickListener(this::onClicked);
    }

    private View makeTextView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setMaxLines(1);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return textView;
    }

    private void onClicked(View v) {
        // A tap reports only an index that is valid for the current list; with no entries, or
        // before the first is shown, nothing is called.
        if (itemClickListener != null && currentIndex >= 0 && currentIndex < textList.size()) {
            itemClickListener.onItemClick(currentIndex);
        }
    }

    private void showNext(boolean animate) {
        // Wraps around: with 3 entries, index 2 is followed by (2 + 1) % 3 = 0. The list must not
        // be empty here.
        currentIndex = (currentIndex + 1) % textList.size();
        if (animate) {
            // setText runs the in and out animations; setCurrentText swaps the text without them.
            setText(textList.get(currentIndex));
        } else {
            setCurrentText(textList.get(currentIndex));
        }
    }

    /** Replaces the entries and shows the first one at once. */
    public void setTextList(List<String> texts) {
        textList.clear();
        if (texts != null) {
            textList.addAll(texts);
        }
        // Resetting to -1 makes the next showNext pick index 0, so a new list always starts at its
        // first entry.
        currentIndex = -1;
        if (!textList.isEmpty()) {
            showNext(false);
        }
    }

    /** Text size in sp, padding in px and text colour of both lines. */
    public void setTextStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // The fields feed lines made later, and this loop restyles the two lines the factory has
        // already made.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextColor(textColor);
            }
        }
    }

    /** How long one entry stays, in ms. */
    public void setTextStillTime(long time) {
        // A new still time is picked up at the next post; a move already scheduled keeps its old
        // delay.
        this.stillTime = time;
    }

    /** Length of the slide, in ms. */
    public void setAnimTime(long time) {
        this.animTime = time;
        // The incoming line starts one own height below and slides up to its place, while the
        // outgoing line slides from its place to one height above, so the text scrolls upwards.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(time);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(time);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        // Removes any pending run first, so calling start twice does not schedule two runnables
        // that would move the text twice as fast.
        stopAutoScroll();
        scrolling = true;
        handler.postDelayed(scrollRunnable, stillTime);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(scrollRunnable);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting once the view leaves the window, so the handler no longer moves the text
        // of a view that is off the screen.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
