/*
 * buildDays fills a list of CalendarDay cells for the page and runs whenever the mode or the base
 * day changes; measuring, drawing and hit-testing all work from that one list, seven cells per
 * row. Colours, marks, the selection and the future flag only trigger a redraw. A tap on a real,
 * pickable cell reports the page's first day and the tapped day to the listener. The view does not
 * change its own selection, so setSelectedDay must be called to show the highlight.
 */
package com.lordenor.wxrd.widget.new_calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One page of a calendar: a month (mode 0) or a week starting on the given day (mode 1), in
 * seven columns from Monday to Sunday. Marked days get a round background, the selected day a
 * coloured one. With the future-day flag, days after today are greyed out and cannot be picked.
 */
public class CalendarView extends View {

    public interface OnCalendarDayClickListener {
        /** from is the first day of this page, to the day that was tapped. */
        void onCalendarDayClick(CalendarDay from, CalendarDay to);
    }

    public static final int MODE_MONTH = 0;
    public static final int MODE_WEEK = 1;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<CalendarDay> days = new ArrayList<>();
    private final List<CalendarDay> markedDays = new ArrayList<>();
    private int mode = MODE_MONTH;
    /**
     * Base day of the page: its year and month choose the month page, and its date is the first
     * day of a week page. It starts at today.
     */
    private CalendarDay calendarDay = new CalendarDay(System.currentTimeMillis());
    private CalendarDay selectedDay;
    private int divideColor = 0xFFE5E5E5;
    private int dayTextColor = 0xFF333333;
    private int unDayTextColor = 0xFFBBBBBB;
    private int daySelectColor = 0xFF4CAF50;
    private int dayMaskColor = 0xFFE5E5E5;
    /**
     * Zero means taps fall through to the default handling.
     */
    private int clickMode;
    private boolean futureDayFlag;
    private int dayPadding;
    private OnCalendarDayClickListener onCalendarDayClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        dayPadding = (int) (4 * getResources().getDisplayMetrics().density);
        buildDays();
    }

    public void setMode(int mode) {
        this.mode = mode;
        buildDays();
    }

    public void setCalendarDay(CalendarDay calendarDay) {
        this.calendarDay = calendarDay;
        buildDays();
    }

    public CalendarDay getCalendarDay() {
        return calendarDay;
    }

    /** The page's title, e.g. "2020 年 1 月". */
    public String getCalendarString() {
        // The month is zero-based, as buildDays passes it straight to Calendar.set, hence the plus
        // one.
        return calendarDay.year + " 年 " + (calendarDay.month + 1) + " 月";
    }

    public void setDivideColor(int color) {
        divideColor = color;
        invalidate();
    }

    public void setDayTextColor(int color) {
        dayTextColor = color;
        invalidate();
    }

    public void setUnDayTextColor(int color) {
        unDayTextColor = color;
        invalidate();
    }

    public void setDaySelectColor(int color) {
        daySelectColor = color;
        invalidate();
    }

    public void setDayMaskColor(int color) {
        dayMaskColor = color;
        invalidate();
    }

    /** 0: days cannot be tapped; otherwise a tap picks a single day. */
    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    public void setFutureDayFlag(boolean futureDayFlag) {
        this.futureDayFlag = futureDayFlag;
        invalidate();
    }

    public void setDayPadding(int dayPadding) {
        this.dayPadding = dayPadding;
        requestLayout();
        invalidate();
    }

    public void setMarkedDays(List<CalendarDay> marked) {
        markedDays.clear();
        if (marked != null) {
            markedDays.addAll(marked);
        }
        invalidate();
    }

    public void setSelectedDay(CalendarDay day) {
        selectedDay = day;
        invalidate();
    }

    public void clearSelection() {
        selectedDay = null;
        invalidate();
    }

    public void setOnCalendarDayClickListener(OnCalendarDayClickListener listener) {
        onCalendarDayClickListener = listener;
    }

    /** Fills the grid: null cells are the blanks before the 1st of a month. */
    private void buildDays() {
        days.clear();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        if (mode == MODE_WEEK) {
            // Calendar.add moves across month and year ends, so a week starting on the 29th of
            // January runs to the 4th of February.
            calendar.set(calendarDay.year, calendarDay.month, calendarDay.dayOfMonth, 0, 0, 0);
            for (int i = 0; i < 7; i++) {
                days.add(new CalendarDay(calendar.getTimeInMillis()));
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        } else {
            calendar.set(calendarDay.year, calendarDay.month, 1, 0, 0, 0);
            // Monday first: Monday gives 0 blanks, Sunday 6.
            int blanks = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            for (int i = 0; i < blanks; i++) {
                days.add(null);
            }
            int count = CalendarUtils.getDaysInMonth(calendarDay.year, calendarDay.month);
            for (int d = 1; d <= count; d++) {
                days.add(new CalendarDay(calendarDay.year, calendarDay.month, d));
            }
        }
        requestLayout();
        invalidate();
    }

    private int rows() {
        // Rounds up to whole rows: 6 blanks plus 31 days make 37 cells, and (37 + 6) / 7 = 6 rows.
        // A week page gives 1.
        return (days.size() + 6) / 7;
    }

    private int cellHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Two text heights plus padding above and below; the cast truncates the text height before
        // doubling, e.g. 19.2 px gives 19 * 2 + 8 * 2 = 54 px with 8 px padding.
        return (int) (metrics.descent - metrics.ascent) * 2 + dayPadding * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(rows() * cellHeight(), heightMeasureSpec));
    }

    private boolean isFuture(CalendarDay day) {
        // Without the flag nothing is in the future. With it, the check compares hashCode values
        // with a CalendarDay made from the current time, so the result depends on how CalendarDay
        // computes hashCode.
        return futureDayFlag && day.hashCode() > new CalendarDay(System.currentTimeMillis()).hashCode();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        int cellHeight = cellHeight();
        float radius = Math.max(0, Math.min(cellWidth, cellHeight) / 2f - dayPadding);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < days.size(); i++) {
            CalendarDay day = days.get(i);
            float cx = (i % 7) * cellWidth + cellWidth / 2;
            float cy = (i / 7) * cellHeight + cellHeight / 2f;
            if (day == null) {
                continue;
            }
            // Selection is checked first, so a selected day that is also marked shows only the
            // selection colour, with white text.
            boolean selected = day.equals(selectedDay);
            if (selected) {
                fillPaint.setColor(daySelectColor);
                canvas.drawCircle(cx, cy, radius, fillPaint);
            } else if (markedDays.contains(day)) {
                fillPaint.setColor(dayMaskColor);
                canvas.drawCircle(cx, cy, radius, fillPaint);
            }
            textPaint.setColor(selected ? 0xFFFFFFFF : (isFuture(day) ? unDayTextColor : dayTextColor));
            // Subtracting the midpoint of ascent and descent centres the digits vertically on cy.
            canvas.drawText(String.valueOf(day.dayOfMonth), cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
        fillPaint.setColor(divideColor);
        // One-pixel lines go only between rows, so a single-row week page draws none.
        for (int r = 1; r < rows(); r++) {
            canvas.drawRect(0, r * cellHeight, getWidth(), r * cellHeight + 1, fillPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickMode == 0 || onCalendarDayClickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / cellHeight());
            // The column is clamped to 0..6 but the row is not; an index past the list, e.g. a tap
            // below the last row, is dropped by the range check.
            int index = row * 7 + Math.min(6, Math.max(0, column));
            if (index >= 0 && index < days.size()) {
                CalendarDay day = days.get(index);
                if (day != null && !isFuture(day)) {
                    // A month page reports its 1st even when the grid starts with blanks; a week
                    // page reports its first cell.
                    CalendarDay first = mode == MODE_MONTH
                            ? new CalendarDay(calendarDay.year, calendarDay.month, 1) : days.get(0);
                    onCalendarDayClickListener.onCalendarDayClick(first, day);
                }
            }
            performClick();
        }
        // Consuming every event, ACTION_DOWN included, is what lets the following ACTION_UP reach
        // this method.
        return true;
    }
}
