/*
 * Builds a text hint in a popup window from the builder's settings and places it beside an anchor
 * view. Builder.show constructs the Tooltip, which creates the TextView and popup, then calls
 * show, which waits for the anchor's first layout if needed. showNow then measures the text and
 * computes the popup position from the anchor bounds, gravity and margin. The popup's dismiss
 * listener wraps the caller's listener, so it runs however the popup closes: a tap on the text, a
 * dismiss call or an outside touch.
 */
package cn.callerio.school.ui.weight.tooltip;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-line hint shown in a PopupWindow next to an anchor view. A tap on the hint (or outside it,
 * when cancelable) dismisses it and runs the dismiss listener.
 */
public final class Tooltip {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final View anchor;
    private final PopupWindow popupWindow;
    /**
     * Gravity.TOP, START/LEFT and END/RIGHT pick a side in showNow; any other value places the
     * hint below the anchor.
     */
    private final int gravity;
    private final int margin;

    private Tooltip(Builder builder) {
        anchor = builder.anchor;
        gravity = builder.gravity;
        Context context = builder.context;
        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        // A size of 0, the default when setTextSize is never called, keeps the TextView's own text
        // size; the stored value is already in pixels, hence COMPLEX_UNIT_PX.
        if (builder.textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSize);
        }
        textView.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        if (builder.background != null) {
            textView.setBackground(builder.background);
        }
        margin = builder.margin;
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background on the popup, so only the TextView's own background
        // shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The one flag drives both outside touch and focus, so a non-cancelable hint closes only
        // by a tap on its text or a dismiss call.
        popupWindow.setOutsideTouchable(builder.cancelable);
        popupWindow.setFocusable(builder.cancelable);
        // Copied to a final local so the lambda keeps the listener rather than the builder; a null
        // listener makes dismissal silent.
        final OnDismissListener listener = builder.onDismissListener;
        popupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        // Tapping the text dismisses the popup, which in turn fires the dismiss listener set
        // above.
        textView.setOnClickListener(v -> dismiss());
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** Shows the hint once the anchor has been laid out, placed on the side given by the gravity. */
    private void show() {
        // isLaidOut also covers an anchor laid out with zero width; otherwise showing waits for
        // the next global layout pass.
        if (anchor.getWidth() > 0 || anchor.isLaidOut()) {
            showNow();
        } else {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the hint is shown once even though
                    // global layout fires on every layout pass.
                    Util.removeGlobalLayoutListener(anchor, this);
                    showNow();
                }
            });
        }
    }

    private void showNow() {
        // A detached anchor has no window token, so the hint is not shown, and nothing retries
        // later.
        if (anchor.getWindowToken() == null) {
            return;
        }
        View content = popupWindow.getContentView();
        // UNSPECIFIED lets the text take its natural size, giving the wrap-content width and
        // height used below.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        RectF bounds = Util.getWindowBounds(anchor);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        // Centring over the anchor is the default x for TOP and bottom placement: anchor centreX
        // 200 and width 120 give x = 140.
        int x = (int) (bounds.centerX() - w / 2f);
        int y;
        switch (gravity) {
            case Gravity.TOP:
                // Above the anchor: top 500, height 60 and margin 8 give y = 432.
                y = (int) (bounds.top - h - margin);
                break;
            case Gravity.START:
            case Gravity.LEFT:
                x = (int) (bounds.left - w - margin);
                y = (int) (bounds.centerY() - h / 2f);
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                x = (int) (bounds.right + margin);
                y = (int) (bounds.centerY() - h / 2f);
                break;
            default:
                y = (int) (bounds.bottom + margin);
                break;
        }
        // Negative coordinates are clamped to 0, pinning a hint that would start left of or above
        // the window edge at that edge.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public static final class Builder {
        private final View anchor;
        private final Context context;
        /**
         * Defaults: below the anchor, opaque white text, 8 dp padding, no margin, not cancelable,
         * no background.
         */
        private int gravity = Gravity.BOTTOM;
        private float textSize;
        private int textColor = 0xFFFFFFFF;
        private int margin;
        private int padding = (int) Util.dpToPx(8);
        private boolean cancelable;
        private Drawable background;
        private CharSequence text;
        private OnDismissListener onDismissListener;

        public Builder(View anchor, Context context) {
            this.anchor = anchor;
            this.context = context;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** @param textSizeRes a dimension resource */
        public Builder setTextSize(int textSizeRes) {
            // Stored as float pixels from the dimension resource, unlike margin and padding, which
            // are rounded to whole pixels.
            this.textSize = context.getResources().getDimension(textSizeRes);
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        /** @param marginRes a dimension resource: the gap between anchor and hint */
        public Builder setMargin(int marginRes) {
            this.margin = context.getResources().getDimensionPixelSize(marginRes);
            return this;
        }

        /** @param paddingRes a dimension resource: the hint's inner padding */
        public Builder setPadding(int paddingRes) {
            this.padding = context.getResources().getDimensionPixelSize(paddingRes);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            return setBackground(drawable);
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * Builds and shows in one step; callers keep the returned Tooltip to call dismiss or
         * isShowing.
         */
        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show();
            return tooltip;
        }
    }
}
