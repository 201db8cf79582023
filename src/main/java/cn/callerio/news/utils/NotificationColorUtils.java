/*
 * Finds the text colour the platform uses for notification titles by building a throwaway
 * Notification and inspecting its view tree, and caches the result in a static field.
 * getTitleColor picks the path by context type: an AppCompatActivity inflates the notification
 * layout, while any other context applies the notification's RemoteViews, falling back to
 * inflating the layout if that throws. The title is located by android.R.id.title, or else by
 * matching the sample title text or by the largest text size.
 */
package cn.callerio.news.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import cn.callerio.core.control.logcat.Logcat;

import java.util.ArrayList;
import java.util.List;

public class NotificationColorUtils {

    /**
     * 没有颜色
     */
    public static final int NO_COLOR = -1;

    /**
     * 测试用的标题字符串
     */
    private static final String NOTIFICATION_TITLE_TEXT = "notification_title";

    /**
     * 缓存的标题颜色
     */
    private static int cachedColor = NO_COLOR;

    /**
     * 在所有文本控件的集合中选取字体最大的
     */
    private static int indexOfLargestText(List<TextView> list) {
        // Ties keep the first view because the comparison is strict, so sizes [30,42,42] give
        // index 1. An empty list leaves the index at Integer.MIN_VALUE, which the caller checks.
        float maxTextSize = Integer.MIN_VALUE;
        int index = Integer.MIN_VALUE;
        int i = 0;
        for(TextView tv : list) {
            if (maxTextSize < tv.getTextSize()) {
                index = i;
                maxTextSize = tv.getTextSize();
            }
            i++;
        }
        return index;
    }

    /**
     * 寻找控件树中所有的TextView
     */
    private static List<TextView> findTextViews(final View v) {
        final List<TextView> list = new ArrayList<TextView>();
        traverseViews(v, new Filter() {

            @Override
            public void visit(View tv) {
                if(tv instanceof TextView) {
                    list.add((TextView)tv);
                }
            }
        });
        return list;
    }

    /**
     * 获取Notification的字体颜色
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    public static int getTitleColor(Context context) {
        try {
            if(cachedColor == NO_COLOR) {
                if(context instanceof AppCompatActivity) {
                    cachedColor = getTitleColorFromLayout(context);
                } else {
                    cachedColor = getTitleColorFromNotification(context);
                }
            }
        } catch (Exception e) {
        }
        return cachedColor;
    }

    /**
     * 获取Notification的字体颜色
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    private static int getTitleColorFromLayout(Context context) {
        try {
            Notification.Builder builder = new Notification.Builder(context);
            int layoutId = builder.build().contentView.getLayoutId();
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(layoutId, null);
            TextView titleTextView = viewGroup.findViewById(android.R.id.title);
            if(titleTextView == null) {
                return getTitleColorFromViews(viewGroup);
            }
            // Any failure while building the notification or inflating its layout returns
            // NO_COLOR.
            return titleTextView.getCurrentTextColor();
        } catch (Exception e) {
            return NO_COLOR;
        }
    }

    /**
     * 获取Notification的字体颜色
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    private static int getTitleColorFromNotification(Context context) {
        Notification.Builder b = new Notification.Builder(context);
        b.setContentTitle(NOTIFICATION_TITLE_TEXT);
        Notification n = b.build();
        try {
            ViewGroup viewGroup = (ViewGroup) n.contentView.apply(context, new FrameLayout(context));
            TextView titleTextView = viewGroup.findViewById(android.R.id.title);
            if (titleTextView == null) {
                // The lambda writes the match straight into cachedColor; if no view holds the
                // sample title, the earlier cache value, NO_COLOR on this path, is returned.
                traverseViews(viewGroup, tv -> {
                    if (tv instanceof TextView) {
                        TextView textView = (TextView) tv;
                        if(NOTIFICATION_TITLE_TEXT.equals(textView.getText().toString())) {
                            cachedColor = textView.getCurrentTextColor();
                        }
                    }
                });
                return cachedColor;
            } else {
                return titleTextView.getCurrentTextColor();
            }
        } catch (Exception e) {
            Logcat.error(e.getMessage());
            // A failure to apply the RemoteViews falls back to inflating the layout.
            return getTitleColorFromLayout(context);
        }
    }

    /**
     * 获取通知条上的字体颜色
     */
    private static int getTitleColorFromViews(View v) {
        if(v == null) {
            return NO_COLOR;
        }
        List<TextView> list = findTextViews(v);
        int index = indexOfLargestText(list);
        return index != Integer.MIN_VALUE ? list.get(index).getCurrentTextColor() : NO_COLOR;
    }

    /**
     * 遍历控件树中的所有控件
     */
    private static void traverseViews(View v, final Filter f) {
        if (v == null || f == null) {
            return;
        }

        // The parent is visited before its children, so the walk is a depth-first pre-order over
        // the whole tree.
        f.visit(v);

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                traverseViews(vg.getChildAt(i), f);
            }
        }
    }

    /**
     * A callback run on every view during traverseViews.
     */
    private interface Filter {
        public void visit(View v);
    }
}
