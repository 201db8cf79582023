package com.lordenor.wxrd.listener;

import android.os.Bundle;

/**
 * Operation callback: type values 1 to 5 are declared below, and any extra data comes in the
 * bundle.
 */
public interface OperatListener {
    int ACTION_TYPE_1 = 1;
    int ACTION_TYPE_2 = 2;
    int ACTION_TYPE_3 = 3;
    int ACTION_TYPE_4 = 4;
    int ACTION_TYPE_5 = 5;

    void onOperate(int type, Bundle bundle);
}
