package com.lordenor.wxrd.listener;

/**
 * Told which option of a group was checked: its position and its label.
 */
public interface OnCheckListener {
    void onCheck(int position, String label);
}
