/*
 * Keeps a sliding window of the last count click times and calls onValidClick when the newest and
 * oldest fall within intervalMillis, otherwise onRapidClick, which does nothing unless overridden.
 */
package com.lordenor.wxrd.util;

public abstract class NClick<T> {

    protected abstract void onValidClick(T... args);

    public void onRapidClick() {
    }

    private long[] timestamps;
    private long intervalMillis;

    /**
     * count must be at least 1, since click copies count - 1 slots.
     */
    public NClick(int count, long intervalMillis) {
        this.timestamps = new long[count];
        this.intervalMillis = intervalMillis;
    }

    public NClick(int count) {
        this(count, 300);
    }

    public NClick() {
        this(2, 300);
    }

    public void click(T...os) {
        System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
        this.timestamps[this.timestamps.length - 1] = System.currentTimeMillis();
        // With the defaults (2, 300), clicks at t=1000 and t=1200 differ by 200, so onValidClick
        // runs and the slots reset; the next click then sees a zero oldest slot and goes to
        // onRapidClick. With count 1 the slot is compared with itself, so every click is valid
        // when intervalMillis is positive.
        if (this.timestamps[this.timestamps.length - 1] - this.timestamps[0] < intervalMillis) {
            for (int i = 0; i < this.timestamps.length; i++) {
                this.timestamps[i] = 0;
            }
            onValidClick(os);
        } else {
            onRapidClick();
        }
    }

}
