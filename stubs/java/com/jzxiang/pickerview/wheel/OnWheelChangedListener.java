// Stand-in for the parts of the vendored time picker (com.jzxiang.pickerview) that src/main/java lacks; own code written from its callers.
package com.jzxiang.pickerview.wheel;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
