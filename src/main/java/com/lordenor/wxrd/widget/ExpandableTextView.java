/*
 * A vertical LinearLayout that shows a text block, cut to a set number of lines in one state and
 * shown in full in the other, with a toggle button that animates the layout height between the
 * two. The child views are looked up after inflation, and every later step assumes they exist.
 * setText or bindText flags one full measure pass, in which onMeasure decides whether the toggle
 * is needed and records the full text height and the capped layout height that onClick animates
 * between. A shared SparseBooleanArray keeps the flag per list position, so reused views come back
 * in the same state.
 */
package com.lordenor.wxrd.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.wxkd.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "ExpandableTextView";
    /**
     * The default number of lines
     */
    private static final int DEFAULT_MAX_LINES = 8;
    /**
     * The default duration of the expand and collapse animations in milliseconds
     */
    private static final int DEFAULT_ANIM_DURATION = 300;
    /**
     * The default alpha value when the animation starts
     */
    private static final float DEFAULT_ANIM_ALPHA = 0.7f;

    /**
     * Both children are found by id in onFinishInflate, so they are null before inflation, and
     * setText or bindText called then would throw.
     */
    protected TextView contentText;
    protected ImageButton toggleButton;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private int animDuration;
    private float animAlphaStart;
    /**
     * True from a toggle click until its animation ends; onInterceptTouchEvent returns it, so
     * children get no touches mid-animation.
     */
    private boolean animating;

    /**
     * Set by setText and cleared by the one onMeasure call that does the full two-pass measure;
     * other measures only delegate.
     */
    private boolean needsMeasure;
    /**
     * Layout height minus text height, read after layout; applyTransformation subtracts it so the
     * text's max height follows the animated layout height.
     */
    private int heightDiff;
    private int maxCollapsedLines;
    /**
     * While true, onMeasure caps the text at maxCollapsedLines, and bindText treats a position
     * with no stored entry as true.
     */
    private boolean expanded = true;
    /**
     * Supplied by bindText and written by onClick, so state survives recycling; stays null if only
     * setText is used.
     */
    private SparseBooleanArray expandStates;
    private OnExpandStateChangeListener listener;
    private int position;
    /**
     * Height of every text line plus compound padding, taken while the line cap is lifted.
     */
    private int fullTextHeight;
    /**
     * Measured layout height with the text capped, taken in the second measure pass.
     */
    private int expandedHeight;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        // Only HORIZONTAL is refused; initAttributes sets VERTICAL during construction.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View v) {
        // The text view also routes clicks here; they are ignored when the toggle is hidden, which
        // onMeasure does when the text fits.
        if (toggleButton.getVisibility() != View.VISIBLE) {
            return;
        }
        expanded = !expanded;
        toggleButton.setImageDrawable(expanded ? expandDrawable : collapseDrawable);
        if (expandStates != null) {
            expandStates.put(position, expanded);
        }
        animating = true;

        Animation animation;
        if (expanded) {
            // Returns to the height saved by onMeasure while the text was capped.
            animation = new ExpandCollapseAnimation(this, getHeight(), expandedHeight);
        } else {
            // Swaps the current text height for the full text height and keeps the rest: layout
            // 300, text 240, full text 600 gives 300 + 600 - 240 = 660.
            animation = new ExpandCollapseAnimation(this, getHeight(), getHeight() + fullTextHeight - contentText.getHeight());
        }

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setViewAlpha(contentText, animAlphaStart);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener receives the negated flag, not the field as it stands.
                clearAnimation();
                animating = false;
                if (listener != null) {
                    listener.onExpandStateChanged(contentText, !expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Drops any animation still running so two never write the height at once.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept the touch event while animating
        return animating;
    }

    @Override
    protected void onFinishInflate() {
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If no change, measure and return
        if (!needsMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;

        // Setup with optimistic case
        // i.e. Everything visible

        toggleButton.setVisibility(View.GONE);
        contentText.setMaxLines(Integer.MAX_VALUE);

        // Measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If the text fits in collapsed mode, we are done.
        if (contentText.getLineCount() <= maxCollapsedLines) {
            return;
        }
        // Saves the text height w/ max lines
        fullTextHeight = getFullTextHeight(contentText);
        // Doesn't fit in collapsed mode. Collapse text view as needed. Show toggle button.
        if (expanded) {
            contentText.setMaxLines(maxCollapsedLines);
        }
        toggleButton.setVisibility(View.VISIBLE);

        // Re-measure with new setup
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (expanded) {
            // Gets the margin between the TextView's bottom and the ViewGroup's bottom
            contentText.post(new Runnable() {
                @Override
                public void run() {
                    heightDiff = getHeight() - contentText.getHeight();
                }
            });
            // Saves the expanded height
            this.expandedHeight = getMeasuredHeight();
        }
    }

    /**
     * Sets a listener which receives updates about this views expanded state.
     * {@link OnExpandStateChangeListener}
     */
    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public void setText(@Nullable CharSequence charSequence) {
        // Flag first so the next onMeasure does the full pass; null or empty text hides the whole
        // view.
        needsMeasure = true;
        contentText.setText(charSequence);
        setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
        // Drops any fixed height an earlier animation wrote, so the new text is measured afresh.
        if (getLayoutParams() != null) {
            // Without this a height written by ExpandCollapseAnimation would stay fixed for the
            // new text.
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        requestLayout();
    }

    /**
     * Sets the text and restores the expand state stored for the given position.
     */
    public void bindText(@Nullable CharSequence text, @NonNull SparseBooleanArray expandStates, int position) {
        this.expandStates = expandStates;
        this.position = position;
        // Positions with no stored entry start with the flag set.
        boolean expanded = expandStates.get(position, true); // Default is true
        // A recycled view may still be animating from its previous position; clearing stops it
        // writing heights over the new text.
        clearAnimation();
        this.expanded = expanded;
        toggleButton.setImageDrawable(expanded ? expandDrawable : collapseDrawable);
        setText(text);
    }

    /**
     * Returns the displayed text, or an empty string before the views are inflated
     */
    @Nullable
    public CharSequence getText() {
        // Guards only the pre-inflation case; after that the text view's own text is returned.
        return null == contentText ? "" : contentText.getText();
    }

    private void initAttributes(AttributeSet attrs) {
        // Attributes are read by index in their styleable order, each with a fallback.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
        animDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
        animAlphaStart = typedArray.getFloat(2, DEFAULT_ANIM_ALPHA);
        expandDrawable = typedArray.getDrawable(3);
        collapseDrawable = typedArray.getDrawable(4);

        // Built-in icons stand in when the attributes give no drawable.
        if (expandDrawable == null) {
            expandDrawable = loadDrawable(getContext(), R.drawable.ic_expand_small_holo_light);
        }
        if (collapseDrawable == null) {
            collapseDrawable = loadDrawable(getContext(), R.drawable.ic_collapse_small_holo_light);
        }
        // Releases the TypedArray
        typedArray.recycle();

        setOrientation(VERTICAL);
        // Starts hidden until setText receives non-empty text.
        setVisibility(GONE);
    }

    private void initViews() {
        // Both ids must exist among the inflated children; text and button clicks share onClick.
        contentText = findViewById(R.id.expandable_text);
        contentText.setOnClickListener(this);
        toggleButton = findViewById(R.id.expand_collapse);
        toggleButton.setImageDrawable(expanded ? expandDrawable : collapseDrawable);
        toggleButton.setOnClickListener(this);
    }

    private static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View v, float alpha) {
        if (hasHoneycomb()) {
            v.setAlpha(alpha);
        } else {
            // Before Honeycomb a zero-length alpha animation with fill-after holds the alpha
            // instead.
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            // make it instant
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable loadDrawable(@NonNull Context context, @DrawableRes int resId) {
        Resources resources = context.getResources();
        if (hasLollipop()) {
            // Lollipop and later take the theme-aware overload.
            return resources.getDrawable(resId, context.getTheme());
        } else {
            return resources.getDrawable(resId);
        }
    }

    private static int getFullTextHeight(@NonNull TextView textView) {
        // getLineTop(lineCount) is the bottom of the last line: 10 lines of 20 px give 200, plus
        // top and bottom padding; needs a text layout, which exists after a measure.
        return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    class ExpandCollapseAnimation extends Animation {
        private final View target;
        private final int startHeight;
        private final int endHeight;

        public ExpandCollapseAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear step between the heights: 300 to 660 at 0.5 gives 480, and the text may be
            // 480 - heightDiff tall.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            contentText.setMaxHeight(newHeight - heightDiff);
            // Fades the text from animAlphaStart up to 1, so 0.7 is 0.85 halfway; skipped when the
            // start is already 1.
            if (Float.compare(animAlphaStart, 1.0f) != 0) {
                setViewAlpha(contentText, animAlphaStart + interpolatedTime * (1.0f - animAlphaStart));
            }
            // Writes the layout height directly; setText later resets it to WRAP_CONTENT.
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    public interface OnExpandStateChangeListener {

        /**
         * Called when the expand/collapse animation has been finished
         *
         * @param textView   - TextView being expanded/collapsed
         * @param isExpanded - The current state, true if expanded
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
