/*
 * Thin static wrappers that forward analytics events and page pause and resume to Umeng's
 * MobclickAgent, then write a matching Logcat line. The event methods use App's application
 * context, while reportPause and reportResume take the caller's context.
 */
package cn.callerio.news.cons;

import android.content.Context;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.school.App;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UMUtils {
    private static final String TAG = "UMUtils  %s";

    public static void reportEvent(String eventID) {
        MobclickAgent.onEvent(App.getAppContext(), eventID);
        Logcat.log(TAG, "---------------->>>  onEventID: " + eventID + " <<<----------------");
    }

    public static void reportEventWithLabel(String id, String label) {
        // A null label becomes an empty string before it is passed on, so the label part of the
        // log never reads null.
        if (label == null) {
            label = "";
        }
        MobclickAgent.onEvent(App.getAppContext(), id, label);
        Logcat.log(TAG, "---------------->>>  onEventID: " + id + " Label: " + label + "  <<<----------------");
    }

    public static void reportEventMap(String id, HashMap<String, String> label) {
        MobclickAgent.onEvent(App.getAppContext(), id, label);
        // Logs neither the id nor the map contents, unlike the other event methods.
        Logcat.log(TAG, "---------------->>>  onEvent Map  <<<----------------");
    }

    public static void reportPause(Context context) {
        MobclickAgent.onPause(context);
        Logcat.log(TAG, "---------------->>>  onPause  <<<----------------");
    }

    public static void reportResume(Context context) {
        MobclickAgent.onResume(context);
        Logcat.log(TAG, "---------------->>>  onResume  <<<----------------");
    }
}
