package cn.callerio.school.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import okhttp3.OkHttpClient;

public class Utils {

    /** A fresh OkHttp builder for the named-action clients. */
    public static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /** A fresh OkHttp builder for the Retrofit clients. */
    public static OkHttpClient.Builder getOkHttpBuilder() {
        return newClientBuilder();
    }

    /**
     * Narrows the tab indicator by giving every tab view the left and right margins (px).
     */
    public static void setIndicator(TabLayout tabs, int leftMargin, int rightMargin) {
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
