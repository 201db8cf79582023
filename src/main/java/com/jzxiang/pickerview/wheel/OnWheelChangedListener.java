// Written from the callers for the absent part of the vendored time picker.
package com.jzxiang.pickerview.wheel;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
