/*
 * Builds a centred TextView from a Style, adds it to a given or looked-up view group, and removes
 * it after the Configuration's duration. The two makeText factories differ only in how the parent
 * is named: a ViewGroup instance, or a resource id that is resolved when show runs. Each call to
 * show adds a new view, so calling it twice shows two bars.
 */
package com.lordenor.wxrd.widget.crouton;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short notice shown as a coloured bar at the top of a view group, removed again after the
 * configured duration.
 */
public class Crouton {

    private final Activity activity;
    private final CharSequence text;
    private final Style style;
    /**
     * Set by only one of the factories; when it is null, show falls back to the id and then to the
     * content frame.
     */
    private ViewGroup viewGroup;
    private int viewGroupResId;
    /**
     * Default three-second duration, replaced by setConfiguration.
     */
    private Configuration configuration = new Configuration.Builder().build();

    private Crouton(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        this.text = text;
        this.style = style;
    }

    /** A crouton shown in the view group with the given id, or at the top of the activity. */
    public static Crouton makeText(Activity activity, CharSequence text, Style style, int viewGroupResId) {
        Crouton crouton = new Crouton(activity, text, style);
        crouton.viewGroupResId = viewGroupResId;
        return crouton;
    }

    public static Crouton makeText(Activity activity, CharSequence text, Style style, ViewGroup viewGroup) {
        Crouton crouton = new Crouton(activity, text, style);
        crouton.viewGroup = viewGroup;
        return crouton;
    }

    public Crouton setConfiguration(Configuration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void show() {
        ViewGroup parent = viewGroup;
        if (parent == null) {
            // An id of 0 skips the lookup, and a found view that is not a ViewGroup is ignored; in
            // both cases android.R.id.content is used instead.
            View found = viewGroupResId != 0 ? activity.findViewById(viewGroupResId) : null;
            parent = found instanceof ViewGroup ? (ViewGroup) found
                    : (ViewGroup) activity.findViewById(android.R.id.content);
        }
        // With no parent there is nothing to attach to, so the crouton is silently dropped.
        if (parent == null) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(style.textColor);
        view.setBackgroundColor(style.backgroundColor);
        int height = style.heightDimensionResId != 0
                ? activity.getResources().getDimensionPixelSize(style.heightDimensionResId)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only a FrameLayout parent gets the TOP gravity; other parents place the bar by their own
        // layout rules.
        ViewGroup.LayoutParams params = parent instanceof FrameLayout
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        final ViewGroup container = parent;
        container.addView(view, params);
        // The removal is posted on the bar itself, so it runs on the UI thread after the duration
        // in milliseconds, 3000 by default.
        view.postDelayed(() -> container.removeView(view), configuration.durationInMilliseconds);
    }
}
