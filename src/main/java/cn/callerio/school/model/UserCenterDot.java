package cn.callerio.school.model;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * The red-dot badge of a user-center entry: shown when is_show is 1, drawn in color ("#rrggbb";
 * red when missing).
 */
public class UserCenterDot {
    private String color;
    private int is_show;

    public int getColor() {
        return TextUtils.isEmpty(color) ? Color.RED : Color.parseColor(color);
    }

    public boolean isShow() {
        return is_show == 1;
    }
}
