/*
 * Finds which of a fixed set of runtime permissions the activity lacks and asks for all of them in
 * one system request.
 */
package cn.callerio.news.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;

import java.util.ArrayList;

public class PermissionsHelper {


  /**
   * Phone state, both location levels and external storage writes; empty entries are skipped.
   */
  private static String[] permissions =
      new String[] {
          Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
      };
  /**
   * Passed with the request, so the activity's permission result callback sees code 1.
   */
  private static final int requestCode = 1;

  public static void requestMissingPermissions(Activity activity) {
    try {
      ArrayList<String> permissionsToAdd = new ArrayList<>();


      for (int i = 0; i < permissions.length; i++) {
        if (!TextUtils.isEmpty(permissions[i])) {
          // A failing check is printed and that permission is left out of the request.
          try {
            int hasPermission = ActivityCompat.checkSelfPermission(activity, permissions[i]);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
              permissionsToAdd.add(permissions[i]);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      // When everything is already granted no dialog is raised.
      if (permissionsToAdd.size() > 0) {
        String[] keys = new String[permissionsToAdd.size()];
        for (int i = 0; i < permissionsToAdd.size(); i++) {
          keys[i] = permissionsToAdd.get(i);
        }
        ActivityCompat.requestPermissions(activity, keys, requestCode);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
