// Stand-in for NewbieGuide (unserved library); own code written from the callers.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * First-visit guide: show() lays the pages' layouts over the activity one after another; a tap
 * moves to the next page and the last tap removes the overlay. A label is shown once unless
 * alwaysShow(true).
 */
public final class NewbieGuide {
    private static final String PREFS = "newbie_guide";

    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label = "default";
    private boolean alwaysShow;

    private NewbieGuide(Activity activity) {
        this.activity = activity;
    }

    public static NewbieGuide with(Activity activity) {
        return new NewbieGuide(activity);
    }

    public NewbieGuide setLabel(String label) {
        this.label = label;
        return this;
    }

    public NewbieGuide alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public NewbieGuide addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (pages.isEmpty() || (!alwaysShow && prefs.getBoolean(label, false))) {
            return;
        }
        prefs.edit().putBoolean(label, true).apply();
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay gets no background and cuts out no highlighted views, unlike NewbieGuide,
        // which dims the screen around each page's highlights.
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(decor, overlay, 0);
    }

    private void showPage(final ViewGroup decor, final FrameLayout overlay, final int index) {
        if (index >= pages.size()) {
            decor.removeView(overlay);
            return;
        }
        overlay.removeAllViews();
        int layoutRes = pages.get(index).getLayoutRes();
        if (layoutRes != 0) {
            LayoutInflater.from(activity).inflate(layoutRes, overlay, true);
        }
        overlay.setOnClickListener((View v) -> showPage(decor, overlay, index + 1));
    }
}
