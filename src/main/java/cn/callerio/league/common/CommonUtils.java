/*
 * Static UI helpers: null-tolerant visibility switches, toasts, number formatting and a
 * top-activity lookup. Each showToast overload resolves a resource or the app context and ends in
 * displayToast, which keeps one shared Toast so a new message cancels the one still showing. The
 * format methods parse through BigDecimal and return the input text when that fails.
 */
package cn.callerio.league.common;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.callerio.school.App;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class CommonUtils {

  /**
   * The last toast shown; replaced on each display so only one is on screen.
   */
  private static Toast toast;

  /**
   * 传入true使VIew gone掉, 传入false使View visible.
   */
  public static void setGoneIf(final boolean gone, final View goneView) {
    if (goneView == null) {
      return;
    }
    goneView.setVisibility(gone ? View.GONE : View.VISIBLE);
  }

  /**
   * 传入true使VIew invisible掉, 传入false使View visible.
   */
  public static void setInvisibleIf(final boolean invisible, final View invisibleView) {
    if (invisibleView == null) {
      return;
    }
    invisibleView.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * 传入true使first gone, 传入false使second gone, 另一个取反
   */
  public static void toggleViews(boolean isFirstVisible, View first, View second) {
    // Unlike the other visibility helpers this has no null check, so both views must be non-null.
    first.setVisibility(isFirstVisible ? View.GONE : View.VISIBLE);
    second.setVisibility(isFirstVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * 传入false使View gone,反之visible.
   */
  public static void setVisibleIf(final boolean visible, final View visibleView) {
    if (visibleView == null) {
      return;
    }
    visibleView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Alias for displayToast().
   */
  public static void showToast(Context context, int resId) {
    String message = context.getString(resId);
    showToast(context, message);
  }

  /**
   * Alias for displayToast().
   */
  public static void showToast(String message) {
    showToast(App.getAppContext(), message);
  }

  /**
   * Alias for displayToast().
   */
  public static void showToast(int resId) {
    showToast(App.getAppContext(), resId);
  }

  /**
   * Alias for displayToast().
   */
  public static void showToast(final Context context, final String message) {
    // -1 is passed as gravity, which displayToast treats as a request to centre the toast.
    showToast(context, message, -1);
  }

  /**
   * Alias for displayToast().
   */
  public static void showToast(final Context context, final String message, final int gravity) {
    displayToast(context, message, gravity);
  }

  /**
   * Creating a Toast and showing it. If there is already a showing Toast, this will be canceled
   * before do showing new one.
   */
  public static void showToast(final Context context, final int msgResId, final int gravity) {
    String messageStr = context.getString(msgResId);
    showToast(context, messageStr, gravity);
  }

  /**
   * Null or empty messages show nothing; gravity -1 maps to centre, any other value goes to
   * setGravity with zero offsets. Failures while building or showing are printed, not thrown.
   */
  public static void displayToast(final Context context, final String message, int gravity) {
    if (TextUtils.isEmpty(message)) {
      return;
    }
    try {
      if (toast != null) {
        toast.cancel();
      }

      toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
      toast.setGravity(gravity == -1 ? Gravity.CENTER : gravity, 0, 0);
      toast.show();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * String.valueOf may give scientific notation, which BigDecimal still parses: 1e20 becomes
   * "1.0E20" and formats as 100000000000000000000.
   */
  public static String formatNumber(double share) {
    return formatWithoutDecimals(String.valueOf(share));
  }

  /**
   * Pattern "0" drops the fraction with DecimalFormat's default HALF_EVEN rounding, so "2.5" gives
   * "2" and "3.5" gives "4"; null or unparsable text comes back unchanged.
   */
  public static String formatWithoutDecimals(String money) {
    try {
      BigDecimal bd = new BigDecimal(money);

      DecimalFormat df = new DecimalFormat("0");

      return df.format(bd);
    } catch (Exception ex) {
      return money;
    }
  }

  /**
   * Null, empty and the literal "0.00" are returned as given; otherwise "3" gives "3.00" and
   * "1.005" rounds half-even to "1.00". The separator follows the default locale.
   */
  public static String formatTwoDecimals(String value) {
    try {
      if (!TextUtils.isEmpty(value) && !value.equals("0.00")) {
        BigDecimal bd = new BigDecimal(value);

        DecimalFormat df = new DecimalFormat("0.00");

        return df.format(bd);
      }
    } catch (Exception ex) {
      // 格式化失败时返回原值
    }
    return value;
  }

  /**
   * Rounds half-even to one place, so "2.35" gives "2.4" and "2.25" gives "2.2"; null, empty or
   * unparsable input is returned unchanged.
   */
  public static String formatOneDecimal(String money) {
    try {
      if (TextUtils.isEmpty(money)) {
        return money;
      }

      BigDecimal bd = new BigDecimal(money);

      DecimalFormat df = new DecimalFormat("0.0");

      return df.format(bd);
    } catch (Exception ex) {
      return money;
    }
  }

  public static void logException(Exception e) {
    e.printStackTrace();
  }

  /**
   * getRunningTasks(1) returns at most the most recent task; from Android 5.0 the list only covers
   * the caller's own tasks. Null is returned when nothing comes back.
   */
  public static String getTopActivityName(Context context) {
    ActivityManager am =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
    if (taskInfo != null && !taskInfo.isEmpty()) {
      return taskInfo.get(0).topActivity.getClassName();
    }
    return null;
  }
}
