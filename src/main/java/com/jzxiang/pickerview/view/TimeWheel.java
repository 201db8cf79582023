/*
 * Drives the year, month, day, hour and minute wheels of a picker from an IController. Each wheel
 * stores an index, and the selected value is the controller's minimum for that wheel plus that
 * index. Because that minimum can depend on the wheels above it, getSelectedHour reads the year,
 * month and day first. init finds the wheels, hides those the config's type leaves out, registers
 * change listeners, and then fills and positions the wheels from year down to minute. When a
 * higher wheel turns, the listeners rebuild the lower wheels' adapters so their ranges follow the
 * new selection.
 */
package com.jzxiang.pickerview.view;

import android.content.Context;
import android.view.View;

import com.jzxiang.pickerview.IController;
import com.jzxiang.pickerview.R;
import com.jzxiang.pickerview.adapters.NumericWheelAdapter;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.utils.Utils;
import com.jzxiang.pickerview.wheel.OnWheelChangedListener;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.Calendar;

public class TimeWheel {
    IController controller;
    PickerConfig config;
    Context context;

    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;

    NumericWheelAdapter dayAdapter;
    NumericWheelAdapter hourAdapter;
    NumericWheelAdapter minuteAdapter;
    NumericWheelAdapter monthAdapter;
    NumericWheelAdapter yearAdapter;

    public TimeWheel(IController controller, View view, PickerConfig config) {
        this.controller = controller;
        this.config = config;
        context = view.getContext();
        init(view);
    }

    /**
     * The index is relative to the day floor, which itself depends on the selected year and month.
     */
    public int getSelectedDay() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int minDay = controller.getMinDay(year, month);
        return minDay + dayWheel.getCurrentItem();
    }

    public int getSelectedHour() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        // Each getter here walks back up to the year wheel, so the hour depends on every wheel
        // above it.
        int day = getSelectedDay();
        int minHour = controller.getMinHour(year, month, day);
        return minHour + hourWheel.getCurrentItem();
    }

    public int getSelectedMinute() {
        int minMinute = controller.getMinMinute();
        return minMinute + minuteWheel.getCurrentItem();
    }

    public int getSelectedMonth() {
        int year = getSelectedYear();
        int minMonth = controller.getMinMonth(year);
        return minMonth + monthWheel.getCurrentItem();
    }

    public int getSelectedYear() {
        int minYear = controller.getMinYear();
        return minYear + yearWheel.getCurrentItem();
    }

    void initDayWheel() {
        updateDays();
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int minDay = controller.getMinDay(year, month);
        // Positions the wheel on the starting calendar's day as an offset from the floor; e.g. a
        // floor of 15 and a starting day of 20 give item 5. updateDays runs first, so the adapter
        // already exists.
        dayWheel.setCurrentItem(controller.getCalendar().day - minDay);
        dayWheel.setCyclic(config.cyclic);
    }

    void initHourWheel() {
        updateHours();
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int day = getSelectedDay();
        int minHour = controller.getMinHour(year, month, day);
        hourWheel.setCurrentItem(controller.getCalendar().hour - minHour);
        hourWheel.setCyclic(config.cyclic);
    }

    void initMinuteWheel() {
        int minMinute = controller.getMinMinute();
        int maxMinute = controller.getMaxMinute();
        // Minutes use a fixed range from the controller, and no listener ever rebuilds this
        // adapter.
        minuteAdapter = new NumericWheelAdapter(context, minMinute, maxMinute, "%02d", "分");
        minuteAdapter.setConfig(config);
        minuteWheel.setCyclic(config.cyclic);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(controller.getCalendar().minute - minMinute);
    }

    void initMonthWheel() {
        updateMonths();
        int year = getSelectedYear();
        int minMonth = controller.getMinMonth(year);
        monthWheel.setCurrentItem(controller.getCalendar().month - minMonth);
        monthWheel.setCyclic(config.cyclic);
    }

    void initWheels(View view) {
        yearWheel = view.findViewById(R.id.year);
        monthWheel = view.findViewById(R.id.month);
        dayWheel = view.findViewById(R.id.day);
        hourWheel = view.findViewById(R.id.hour);
        minuteWheel = view.findViewById(R.id.minute);
        // Types not listed here keep all five wheels visible.
        switch (config.type) {
            case YEAR_MONTH_DAY: {
                Utils.hideViews(hourWheel, minuteWheel);
                break;
            }
            case YEAR_MONTH: {
                Utils.hideViews(dayWheel, hourWheel, minuteWheel);
                break;
            }
            case MONTH_DAY_HOUR_MIN: {
                Utils.hideViews(yearWheel);
                break;
            }
            case HOURS_MINS: {
                Utils.hideViews(yearWheel, monthWheel, dayWheel);
                break;
            }
        }
        // Order matters: a year change rebuilds months, then days, then hours, so each step reads
        // the already rebuilt wheel above it.
        yearWheel.addChangingListener(yearListener);
        yearWheel.addChangingListener(monthListener);
        yearWheel.addChangingListener(dayListener);

        // A month change rebuilds days and then hours, and a day change rebuilds only hours; the
        // hour and minute wheels have no listeners.
        monthWheel.addChangingListener(monthListener);
        monthWheel.addChangingListener(dayListener);
        dayWheel.addChangingListener(dayListener);
    }

    void initYearWheel() {
        int minYear = controller.getMinYear();
        int maxYear = controller.getMaxYear();
        yearAdapter = new NumericWheelAdapter(context, minYear, maxYear, "%02d", "年");
        yearAdapter.setConfig(config);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(controller.getCalendar().year - minYear);
    }

    OnWheelChangedListener yearListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateMonths();
        }
    };

    OnWheelChangedListener monthListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDays();
        }
    };

    OnWheelChangedListener dayListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateHours();
        }
    };

    public void init(View view) {
        // initWheels must run first so the listeners and visibility are in place; each later step
        // reads the selections set by the steps before it.
        initWheels(view);
        initYearWheel();
        initMonthWheel();
        initDayWheel();
        initHourWheel();
        initMinuteWheel();
    }

    void updateDays() {
        // A wheel whose visibility is GONE is not rebuilt, so its index stays where init left it.
        if (dayWheel.getVisibility() == View.GONE) return;
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, month);
        int maxDay = controller.getDaysInMonth(year, month);
        int minDay = controller.getMinDay(year, month);
        dayAdapter = new NumericWheelAdapter(context, minDay, maxDay, "%02d", "日");
        dayAdapter.setConfig(config);
        dayWheel.setViewAdapter(dayAdapter);
        // When the controller accepts this month, the wheel snaps to its first item, which is the
        // day floor.
        if (controller.isValidMonth(year, month)) {
            dayWheel.setCurrentItem(0, true);
        }

        // set day item
        int dayCount = dayAdapter.getItemsCount();
        // Clamps to the last day when the month has shrunk; e.g. item 30, the 31st, in a 29-day
        // February becomes item 28.
        if (dayWheel.getCurrentItem() >= dayCount) {
            dayWheel.setCurrentItem(dayCount - 1, true);
        }
    }

    void updateHours() {
        if (hourWheel.getVisibility() == View.GONE) return;

        int year = getSelectedYear();
        int month = getSelectedMonth();
        int day = getSelectedDay();

        int minHour = controller.getMinHour(year, month, day);
        int maxHour = controller.getMaxHour();
        hourAdapter = new NumericWheelAdapter(context, minHour, maxHour, "%02d", "时");
        hourAdapter.setConfig(config);
        hourWheel.setViewAdapter(hourAdapter);

        // When the controller accepts this date, the wheel snaps to its first item, the hour
        // floor; otherwise the old index is kept.
        if (controller.isValidDate(year, month, day)) {
            hourWheel.setCurrentItem(0, false);
        }
    }

    void updateMonths() {
        if (monthWheel.getVisibility() == View.GONE) return;
        int year = getSelectedYear();
        int minMonth = controller.getMinMonth(year);
        int maxMonth = controller.getMaxMonth();
        monthAdapter = new NumericWheelAdapter(context, minMonth, maxMonth, "%02d", "月");
        monthAdapter.setConfig(config);
        monthWheel.setViewAdapter(monthAdapter);
        // When the controller accepts this year, the wheel snaps to its first item, the month
        // floor; otherwise the old index is kept.
        if (controller.isValidYear(year)) {
            monthWheel.setCurrentItem(0, false);
        }
    }
}
