/*
 * Reads and writes screen brightness on the 0 to 255 scale, either for one activity's window or as
 * the system-wide setting. The window setter also switches the system brightness mode to manual,
 * and the system setter notifies observers of the brightness setting after writing it.
 */
package cn.callerio.core.control.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * 处理app的亮度调节功能
 */
public class BrightnessSettingUtils {
    /**
     * 获取屏幕亮度，数值介于0~255
     *
     * @param activity
     * @return
     */
    public static int getScreenBrightness(Activity activity) {
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            // If the setting cannot be read, the exception is printed and 0 is returned.
            nowBrightnessValue = android.provider.Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 设置app亮度，范围是0~255
     *
     * @param activity
     * @param brightness
     */
    public static void setWindowBrightness(Activity activity, int brightness) {
        //关掉自动调节亮度功能
        android.provider.Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

        Window window = activity.getWindow();
        //获取window的attributes（属性）值
        WindowManager.LayoutParams attributes = window.getAttributes();

        // Scales 0 to 255 down to the window's 0.0 to 1.0 range, so 255 gives about 1.0 and 128
        // gives about 0.502; values outside 0 to 255 are not clamped here.
        attributes.screenBrightness = brightness * 0.003921569F;

        //把 WindowManager.LayoutParams 属性设置给窗体
        window.setAttributes(attributes);
    }

    /**
     * 调用系统设置修改屏幕亮度
     *
     * @param context
     * @param brightness
     */
    public static void setScreenBrightness(Context context, int brightness) {
        // A null context makes this a silent no-op, and nothing is written.
        if (context == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        // Notifies observers of the brightness URI, so that registered content observers learn of
        // the new value.
        resolver.notifyChange(uri, null);
    }
}
