/*
 * Static red-package calls for an activity; as written, showing and hiding have no effect and
 * canShowRedPackage reports false for any input.
 */
package cn.callerio.news.helper;

import android.app.Activity;
import android.widget.RelativeLayout;

public class RedPackageHelper {


    public static void showRedPackage(Activity activity) {

    }

    private static void hideRedPackageLayer(RelativeLayout packageLayout) {

    }

    public static boolean canShowRedPackage(Activity activity, boolean showAlert) {
        return false;
    }
}
