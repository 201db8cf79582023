/*
 * A clickable text span that, when tapped, opens either a given Intent or a fragment page through
 * MoreActivity, and draws its text underlined in a set colour. Which action runs depends on which
 * constructor built it.
 */
package cn.callerio.league.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lordenor.wxrd.activity.MoreActivity;

public class MyURLSpan extends ClickableSpan {

    /**
     * When non-null, this takes priority in onClick over the fragment class.
     */
    private Intent intent;
    private int color;
    private Bundle args;
    private Class<? extends Fragment> fragmentClass;

    public MyURLSpan(Intent intent, int color) {
        this.intent = intent;
        this.color = color;
    }

    /**
     * Leaves intent null, so a tap opens the fragment with these arguments.
     */
    public MyURLSpan(Class<? extends Fragment> cls,  Bundle args) {
        this.fragmentClass = cls;
        this.args = args;
    }

    @Override
    public void onClick(View widget) {
        // The widget's context must be an Activity; any other context makes this cast fail with a
        // ClassCastException.
        Activity ctx = (Activity) widget.getContext();
        if (intent != null) {
            ctx.startActivity(intent);
        } else {
            MoreActivity.startFragmentClass(ctx, fragmentClass, args);
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Sets the paint colour for the span's text and underlines it.
        tp.setColor(color);
        tp.setUnderlineText(true);
    }
}
