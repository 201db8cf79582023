// Stand-in for the parts of the vendored time picker (com.jzxiang.pickerview) that src/main/java lacks; own code written from its callers.
package com.jzxiang.pickerview.config;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;

/** Settings the picker's wheels read: the fields shown, wrapping, the lower bound and the first selection. */
public class PickerConfig {
    public Type type = Type.YEAR_MONTH_DAY;
    public boolean cyclic = true;
    /** No lower bound until one is set. */
    public WheelCalendar minCalendar = new WheelCalendar(0);
    public WheelCalendar currentCalendar = new WheelCalendar(System.currentTimeMillis());
}
