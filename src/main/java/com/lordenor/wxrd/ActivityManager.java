/*
 * Keeps one shared, static list of open activities behind a singleton. Screens add and remove
 * themselves, and callers can read the most recently added entry, check whether a MainActivity is
 * open, or finish every tracked activity at once. getTopActivity depends on add order, because the
 * newest activity is the last element. The list has no locking of its own.
 */
package com.lordenor.wxrd;

import android.app.Activity;

import com.lordenor.wxrd.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private static final ArrayList<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void clearActivities() {
        activities.clear();
    }

    /**
     * Entries are removed through the iterator while looping, which avoids the
     * ConcurrentModificationException that list.remove would cause here. Null entries are skipped
     * and stay in the list.
     */
    public void finishAll() {
        try {
            Iterator<Activity> it = activities.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity != null) {
                    it.remove();
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回栈顶的activity
     */
    public Activity getTopActivity() {
        // If the list is empty, size() - 1 is -1 and get throws IndexOutOfBoundsException.
        return activities.get(activities.size() - 1);
    }

    public boolean isMainActivityRunning() {

        for (Activity activity : activities) {
            // Only simple names are compared, so a class called MainActivity in any package also
            // counts as running.
            if (activity.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
                return true;
            }
        }

        return false;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public int getActivityCount() {
        return activities.size();
    }
}
