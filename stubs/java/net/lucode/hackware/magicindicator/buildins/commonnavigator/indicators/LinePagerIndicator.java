// Stand-in for MagicIndicator's LinePagerIndicator (unserved library); own code written from the callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/** A line along the bottom edge under the current title that slides as the pager scrolls. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** Line as wide as the whole title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line as wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final List<View> titles = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Integer> colors = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        this.startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        this.endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>();
        for (Integer color : colors) {
            this.colors.add(color);
        }
    }

    private float left(View title) {
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView textView = (TextView) title;
            float textWidth = textView.getPaint().measureText(String.valueOf(textView.getText()));
            return title.getLeft() + (title.getWidth() - textWidth) / 2f;
        }
        return title.getLeft();
    }

    private float right(View title) {
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView textView = (TextView) title;
            float textWidth = textView.getPaint().measureText(String.valueOf(textView.getText()));
            return title.getLeft() + (title.getWidth() + textWidth) / 2f;
        }
        return title.getRight();
    }

    private void placeAt(int position, float offset) {
        if (titles.isEmpty()) {
            line.setEmpty();
            return;
        }
        View current = titles.get(Math.max(0, Math.min(position, titles.size() - 1)));
        View next = titles.get(Math.max(0, Math.min(position + 1, titles.size() - 1)));
        float l = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(offset);
        float r = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(offset);
        line.set(l, getHeight() - lineHeight, r, getHeight());
        if (!colors.isEmpty()) {
            // Each position gets one colour here, with no blend toward the next one as the pager
            // scrolls. MagicIndicator's LinePagerIndicator instead mixes the current and next
            // colours by the scroll offset.
            paint.setColor(colors.get(Math.max(0, position) % colors.size()));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius is always half the line height in this stub. MagicIndicator's
        // indicator takes the radius from setRoundRadius instead.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        placeAt(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        placeAt(position, 0f);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles.clear();
        titles.addAll(titleViews);
    }
}
