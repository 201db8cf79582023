/*
 * Full-window overlay that its Builder sets up and show adds to the activity's decor view. Each
 * draw fills an offscreen bitmap with a translucent black mask, clears a circle of radius dp at
 * the target's point, and then draws that bitmap. The guide image is placed below the target's
 * bounds. The overlay takes every touch; hide removes it, frees the bitmap and notifies the
 * dismiss listener, which is how a sequence moves on to its next overlay.
 */
package cn.callerio.school.ui.weight.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.callerio.school.ui.weight.showcaseview.target.Target;

/**
 * A dimmed overlay over the whole window with a round hole over the target and a guide image next
 * to it. Tapping the guide image dismisses it; with dismiss-on-touch, any tap does.
 */
public class MaterialShowcaseView extends FrameLayout {

    interface OnDismissListener {
        void onDismissed(MaterialShowcaseView view);
    }

    private static final int MASK_COLOR = 0xB3000000;

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Target target;
    private ImageView imageView;
    private int radius;
    private int textOffset;
    private boolean dismissOnTouch;
    private Bitmap bitmap;
    private OnDismissListener onDismissListener;

    public MaterialShowcaseView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this call the mask would never be drawn.
        setWillNotDraw(false);
        eraser.setColor(Color.TRANSPARENT);
        // CLEAR makes a circle drawn with this paint erase mask pixels to full transparency
        // instead of painting over them.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
    }

    void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /** Adds the overlay to the activity's window. */
    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The guide image is placed only when both the target and the image are set, so both must
        // be set before show.
        placeImage();
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (onDismissListener != null) {
            onDismissListener.onDismissed(this);
        }
    }

    private void placeImage() {
        if (imageView == null || target == null) {
            return;
        }
        // A view may have only one parent; detaching the image first keeps addView from throwing
        // when the image is reused.
        if (imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        Rect bounds = target.getBounds();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A target bottom of 400 and an offset of 24 give a top margin of 424; neither margin goes
        // below 0.
        lp.topMargin = Math.max(0, bounds.bottom + textOffset);
        lp.leftMargin = Math.max(0, bounds.left);
        addView(imageView, lp);
        imageView.setOnClickListener(v -> hide());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        // Returning true consumes every touch, so views under the overlay receive none; only
        // ACTION_UP with dismiss-on-touch set hides it.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The bitmap is created on first draw and created again whenever the view's size changes.
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas mask = new Canvas(bitmap);
        // SRC replaces every pixel, so the hole from the previous draw is filled in before the new
        // one is cut.
        mask.drawColor(MASK_COLOR, PorterDuff.Mode.SRC);
        if (target != null) {
            Point point = target.getPoint();
            int[] own = new int[2];
            getLocationInWindow(own);
            float r = radius * getResources().getDisplayMetrics().density;
            // Subtracting the overlay's window position turns a point given in window coordinates
            // into view coordinates; radius 40 at density 2.5 gives a 100 px hole.
            mask.drawCircle(point.x - own[0], point.y - own[1], r, eraser);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        /**
         * The builder writes straight into the view's fields, so calls made after build or show
         * still change the same instance.
         */
        public Builder(Activity activity, ImageView imageView) {
            this.activity = activity;
            showcaseView = new MaterialShowcaseView(activity);
            showcaseView.imageView = imageView;
        }

        /** @param radius the hole's radius in dp */
        public Builder setRadius(int radius) {
            showcaseView.radius = radius;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            showcaseView.imageView = imageView;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /** @param textOffset pixels between the target's bottom and the guide image */
        public Builder setTextOffset(int textOffset) {
            showcaseView.textOffset = textOffset;
            return this;
        }

        public Builder setTarget(Target target) {
            showcaseView.target = target;
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }

        public MaterialShowcaseView show() {
            showcaseView.show(activity);
            return showcaseView;
        }
    }
}
