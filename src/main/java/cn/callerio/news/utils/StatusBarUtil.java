/*
 * Styles an Activity's status bar across API levels. On Lollipop and later it sets window flags
 * and the status bar color directly. On KitKat it sets FLAG_TRANSLUCENT_STATUS and inserts fake
 * views one status bar tall, tagged with two resource IDs. Later calls find these views by ID and
 * recolor or show them instead of adding duplicates. DrawerLayout variants pad the drawer's
 * content child and turn off fitsSystemWindows. Other methods set dark status bar icons on MIUI
 * and Meizu through reflection and darken a color with blendColorWithAlpha.
 */
package cn.callerio.news.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.school.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * DARK_MODE_* values are what getStatusBarDarkMode returns to say which dark-icon route
     * worked.
     */
    public static final int DARK_MODE_NONE = 0;

    public static final int DARK_MODE_MIUI = 1;

    public static final int DARK_MODE_MEIZU = 2;

    public static final int DARK_MODE_MARSHMALLOW = 3;

    /**
     * Alpha of the black overlay on a 0 to 255 scale; 112 is about 44% opaque.
     */
    public static final int DEFAULT_ALPHA = 112;

    // fake status bar  view id
    public static final int FAKE_STATUS_BAR_VIEW_ID = R.id.statusbarutil_fake_status_bar_view;

    //fake translucent view id
    public static final int TRANSLUCENT_VIEW_ID = R.id.statusbarutil_translucent_view;


    /**
     * Used as a View tag key to mark views whose top margin already includes the status bar
     * height, so the margin is added once per view.
     */
    private static int TAG_STATUS_BAR_APPLIED = -123;

    /**
     * These three system property names are probed by isMiui; the presence of any one of them
     * counts as MIUI.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * 设置透明的状态栏 API >= 19
     */
    public static void setTranslucentStatusBar(Activity aty) {

        setTranslucentStatusBarWithAlpha(aty, DEFAULT_ALPHA);
    }

    public static void setTranslucentStatusBarWithAlpha(Activity aty, int alpha) {
        // Below KitKat nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Flags and fitsSystemWindows come first; the black overlay is then added on top of
            // the content.
            setTransparentStatusBar(aty);
            addTranslucentView(aty, alpha);
        }
    }


    /**
     * 使用该方法，你要保证你的布局已经是LinearLayout，并且设置了fitsSystemWindow为true。
     * 并且在4.4下可以使用getStatusBarHeight方法来给该fake状态栏设定paddingTop
     *
     * @deprecated 使用{@link #setTranslucentStatusBar(Activity)}}或者{@link #setTranslucentStatusBarWithAlpha(Activity,int)}
     * 替换
     */
    @Deprecated
    public static void setTranslucentStatusBarLegacy(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // Only the translucent flag is set; the layout must handle the inset itself, as the
            // deprecation note says.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setContentFitsSystemWindows(activity);
        }
    }

    /**
     * 使用图片来作为沉浸式状态栏的方式
     */
    public static void setTranslucentStatusBarKitKat(Activity aty, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Unlike setTranslucentStatusBarWithAlpha, content views do not get fitsSystemWindows
            // here, so content draws under the bar with the overlay above it.
            setTransparentStatusBarFlags(aty);
            addTranslucentView(aty, alpha);
        }
    }

    /**
     * 为DrawerLayout 设置状态栏，让其子view全屏
     */
    public static void setTranslucentDrawer(Activity aty, DrawerLayout drawerLayout) {
        setTranslucentDrawerWithAlpha(aty, drawerLayout, DEFAULT_ALPHA);
    }

    public static void setTranslucentDrawerWithAlpha(Activity aty, DrawerLayout drawerLayout, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pads the drawer content first, then lays the black overlay over the status bar area.
            setTransparentDrawer(aty, drawerLayout);
            addTranslucentView(aty, alpha);
        }
    }

    /**
     * 根据当前所有状态栏的图 设置它们的容器布局的 topMargin，
     */
    public static void applyStatusBarMarginWithAlpha(Activity aty, int alpha, View contentView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Lets the layout extend under the status bar; the margin below then pushes
            // contentView back down by the bar's height.
            setFullscreenLayoutTransparent(aty);
            addTranslucentView(aty, alpha);

            if (contentView != null) {
                Object tag = contentView.getTag(TAG_STATUS_BAR_APPLIED);
                // Guard against repeated calls: with a 72 px status bar and topMargin 0, the first
                // call gives 72, and without the tag a second call would give 144.
                if (tag != null && (Boolean) tag) {
                    return;
                }
                // contentView must carry MarginLayoutParams; other layout params fail this cast
                // with a ClassCastException.
                ViewGroup.MarginLayoutParams lay = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                lay.setMargins(lay.leftMargin, lay.topMargin + getStatusBarHeight(aty), lay.rightMargin, lay.bottomMargin);
                contentView.setTag(TAG_STATUS_BAR_APPLIED, true);
            }
        }
    }

    /**
     * 根据当前所有状态栏的图 设置它们的容器布局的 topMargin，详情见{@link StatusBarUtil#applyStatusBarMarginWithAlpha(Activity, int, View)}
     */
    public static void applyStatusBarMargin(Activity aty, View contentView) {
        applyStatusBarMarginWithAlpha(aty, DEFAULT_ALPHA, contentView);
    }


    public static void applyStatusBarMarginAndClean(Activity aty, int alpha, View view) {
        // A null Activity returns before anything is changed.
        if (aty == null) {
            return;
        }
        applyStatusBarMarginWithAlpha(aty, alpha, view);
        // Only on API 19 and 20 is the colored fake view removed from the decor view and the root
        // padding reset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            removeFakeStatusBarView(aty);
        }
    }

    public static void applyStatusBarMarginDefault(Activity aty, View contentView) {
        applyStatusBarMarginAndClean(aty, DEFAULT_ALPHA, contentView);
    }

    /**
     * 该方法建议在 host activity 中第一行调用
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTransparentStatusBarFlags(activity);
            setContentFitsSystemWindows(activity);
        }
    }

    public static void setTransparentDrawer(Activity aty, DrawerLayout drawerLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                aty.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                aty.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                aty.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                aty.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // The DrawerLayout's first child is taken to be the content ViewGroup.
            ViewGroup contentView = (ViewGroup) drawerLayout.getChildAt(0);     // is content

            // When the content is not a LinearLayout and has a second child, that child gets top
            // padding equal to the status bar height; its left, right and bottom padding become 0.
            if (!(contentView instanceof LinearLayout) && contentView.getChildAt(1) != null) {
                View view = contentView.getChildAt(1);     // try to get view of user content
                view.setPadding(0, getStatusBarHeight(aty), 0, 0);
            }
            disableDrawerFitsSystemWindows(drawerLayout, contentView);

        }
    }

    public static void applyStatusBarMarginZeroAlpha(Activity aty, View contentView) {
        // 00 is an octal literal equal to 0, so the overlay is fully transparent.
        applyStatusBarMarginWithAlpha(aty, 00, contentView);
    }

    public static void applyStatusBarMarginZeroAlphaClean(Activity aty, View contentView) {
        applyStatusBarMarginAndClean(aty, 0, contentView);
    }

    public static void setFullscreenLayoutTransparent(Activity aty) {
        if (aty == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            aty.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // setSystemUiVisibility replaces the previous flags, so any other system UI flags on
            // the decor view are cleared.
            aty.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The mask limits the change to the translucent-status bit.
            aty.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void clearFullscreenFlag(Activity aty) {
        WindowManager.LayoutParams winParam = aty.getWindow().getAttributes();
        // Clears only the FLAG_FULLSCREEN bit and keeps all other window flags; setAttributes
        // applies the change.
        winParam.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        aty.getWindow().setAttributes(winParam);
    }


    /**
     * set status bar transparent
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBarFlags(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //沉浸式状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On Lollipop and later the navigation bar is made translucent as well.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static void addTranslucentView(Activity activity, int statusBarAlpha) {
        if (null == activity) {
            return;
        }
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // The overlay is searched for inside the content view, where it is added, so repeated
        // calls reuse one view.
        View fakeTranslucentView = contentView.findViewById(R.id.statusbarutil_translucent_view);
        if (fakeTranslucentView != null) {
            if (fakeTranslucentView.getVisibility() == View.GONE) {
                fakeTranslucentView.setVisibility(View.VISIBLE);
            }
            // Pure black with the given alpha; e.g. 112 gives a 44%-opaque black band.
            fakeTranslucentView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        } else {
            // Appended as the last child of the content view, so it draws above earlier children.
            contentView.addView(createTranslucentStatusBarView(activity, statusBarAlpha));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void removeFakeStatusBarView(Activity aty) {
        if (null == aty) {
            return;
        }
        ViewGroup decorView = (ViewGroup) aty.getWindow().getDecorView();
        // The colored fake view is searched for in the decor view, where
        // setStatusBarColorWithAlpha adds it on KitKat.
        View fakeStatusBarView = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);
        if (fakeStatusBarView != null) {
            decorView.removeView(fakeStatusBarView);
            ViewGroup rootView = (ViewGroup) ((ViewGroup) aty.findViewById(android.R.id.content)).getChildAt(0);
            // The root's padding on all four sides is set to 0, not to any earlier value.
            rootView.setPadding(0, 0, 0, 0);
        }
    }


    /**
     * 创建一个原始颜色状态栏view
     */
    private static StatusBarView createFakeStatusBarView(Activity activity, @ColorInt int color) {
        // Alpha 0 makes blendColorWithAlpha return the color unchanged.
        return createColoredStatusBarView(activity, color, 0);
    }

    private static StatusBarView createColoredStatusBarView(Activity activity, @ColorInt int color, int alpha) {
        StatusBarView statusBarView = new StatusBarView(activity);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        // The color is darkened by alpha before use, and the ID lets later calls find this view
        // again.
        statusBarView.setBackgroundColor(blendColorWithAlpha(color, alpha));
        statusBarView.setId(R.id.statusbarutil_fake_status_bar_view);
        return statusBarView;
    }

    /**
     * 创建一个透明颜色的状态栏view
     */
    private static StatusBarView createTranslucentStatusBarView(Activity activity, int alpha) {
        StatusBarView statusBarView = new StatusBarView(activity);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        // This ID differs from the colored fake view's, so both views can exist at once.
        statusBarView.setId(R.id.statusbarutil_translucent_view);
        return statusBarView;
    }

    /**
     * 获取状态栏的高度
     */
    private static int getStatusBarHeight(Context context) {
        // If the framework dimen cannot be found, resourceId is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void hideStatusBarViews(Activity activity) {
        // The search starts at the decor view, so it finds fake views placed either in the decor
        // view or in the content view.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View statusBarView = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);
        if (null != statusBarView) {
            // Views are hidden, not removed; later add or color calls make them visible again.
            statusBarView.setVisibility(View.GONE);
        }
        View translucentView = decorView.findViewById(R.id.statusbarutil_translucent_view);
        if (null != translucentView) {
            translucentView.setVisibility(View.GONE);
        }
    }


    /**
     * 判断是否存在SmartBar
     */
    public static boolean hasSmartBar() {
        try {
            // 新型号可用反射调用Build.hasSmartBar()
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断是不是miui手机
     */
    public static boolean isMiui() {
        boolean result = false;
        try {
            BuildProperties prop = BuildProperties.getInstance();
            // Each property is read with a null default, so a missing property counts as not MIUI;
            // an IOException leaves the result false.
            result = prop.getPropertyOrDefault(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getPropertyOrDefault(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getPropertyOrDefault(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (IOException e) {
        }
        return result;
    }


    /**
     * 设置状态栏的颜色
     */
    public static void setStatusBarColor2(Activity activity, @ColorInt int color) {
        setStatusBarColorWithAlpha(activity, color, DEFAULT_ALPHA);
    }

    public static void setStatusBarColorWithAlpha(Activity activity, @ColorInt int color, int alpha) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //沉浸式状态栏
            // On Lollipop and later the status bar color is set directly on the window, already
            // darkened by alpha.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColorWithAlpha(color, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//沉浸式状态栏
            // On KitKat the bar turns translucent and a colored view in the decor view shows
            // through it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置一个透明的状态栏，在设置color
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

            View fakeView = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);
            if (fakeView != null) {
                if (fakeView.getVisibility() == View.GONE) {
                    fakeView.setVisibility(View.VISIBLE);
                }
                fakeView.setBackgroundColor(blendColorWithAlpha(color, alpha));

            } else {

                // Added once; later calls go through the branch above and only recolor or reshow
                // the view.
                decorView.addView(createColoredStatusBarView(activity, color, alpha));
            }

            // Makes the content views inset themselves so they do not sit under the fake bar.
            setContentFitsSystemWindows(activity);
        }
    }


    @Deprecated
    public static void setStatusBarColorLegacy(Activity aty, int color) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTransparentStatusBarFlags(aty);
            ViewGroup contentView = aty.findViewById(android.R.id.content);
            // This older path searches for and adds the fake view inside the content view, not the
            // decor view, and uses the color without blending.
            View fakeTranslucentView = contentView.findViewById(R.id.statusbarutil_fake_status_bar_view);
            if (fakeTranslucentView != null) {
                if (fakeTranslucentView.getVisibility() == View.GONE) {
                    fakeTranslucentView.setVisibility(View.VISIBLE);
                }
                fakeTranslucentView.setBackgroundColor(color);
            } else {
                contentView.addView(createFakeStatusBarView(aty, color));
            }
            setContentFitsSystemWindows(aty);

        }

    }


    /**
     * 针对全屏的activity颜色设置，当然实质性还是设置paddingTop
     */
    public static void setDrawerStatusBarColor(Activity aty, DrawerLayout drawerLayout, @ColorInt int color) {
        setDrawerStatusBarColorWithAlpha(aty, drawerLayout, color, DEFAULT_ALPHA);
    }

    public static void setDrawerStatusBarColorWithAlpha(Activity aty, DrawerLayout drawerLayout, @ColorInt int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置提示view fullScreen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                aty.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                aty.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                aty.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                aty.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            ViewGroup contentView = (ViewGroup) drawerLayout.getChildAt(0);

            // The colored fake view is searched for inside the drawer's content child.
            View fakeView = contentView.findViewById(R.id.statusbarutil_fake_status_bar_view);
            if (fakeView != null) {
                if (fakeView.getVisibility() == View.GONE) {
                    fakeView.setVisibility(View.VISIBLE);
                }
                fakeView.setBackgroundColor(color);
            } else {
                // Inserted at index 0 so the fake bar comes first among the content's children.
                contentView.addView(createFakeStatusBarView(aty, color), 0);
            }

            if (!(contentView instanceof LinearLayout) && contentView.getChildAt(1) != null) {
                // After the insert at index 0, child 1 is the original first child; it gets top
                // padding of bar height plus the content's own top padding.
                contentView.getChildAt(1).setPadding(contentView.getPaddingLeft(), getStatusBarHeight(aty) + contentView.getPaddingTop(),
                        contentView.getPaddingRight(), contentView.getPaddingBottom());
            }


            disableDrawerFitsSystemWindows(drawerLayout, contentView);
            // Finally the black overlay with the given alpha is added over the content view.
            addTranslucentView(aty, alpha);

        }
    }

    @Deprecated
    public static void setDrawerStatusBarColorKitKat(Activity aty, DrawerLayout drawerLayout, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            aty.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup contentView = (ViewGroup) drawerLayout.getChildAt(0);

            View fakeView = contentView.findViewById(R.id.statusbarutil_fake_status_bar_view);
            if (fakeView != null) {
                if (fakeView.getVisibility() == View.GONE) {
                    fakeView.setVisibility(View.VISIBLE);
                }
                fakeView.setBackgroundColor(color);
            } else {
                contentView.addView(createFakeStatusBarView(aty, color), 0);
            }

            if (!(contentView instanceof LinearLayout) && contentView.getChildAt(1) != null) {
                // Top padding is exactly the status bar height; existing padding on all sides is
                // replaced.
                contentView.getChildAt(1).setPadding(0, getStatusBarHeight(aty), 0, 0);
            }


            disableDrawerFitsSystemWindows(drawerLayout, contentView);

        }
    }


    public static void setStatusBarColorOpaque(Activity aty, @ColorInt int color) {
        if (aty == null) {
            return;
        }
        // Alpha 0 passes the color through unchanged, so Lollipop and later show exactly this
        // color.
        setStatusBarColorWithAlpha(aty, color, 0);
    }


    public static void setDrawerStatusBarColorOpaque(Activity aty, DrawerLayout drawerLayout, @ColorInt int color) {
        setDrawerStatusBarColorWithAlpha(aty, drawerLayout, color, 0);
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static void disableDrawerFitsSystemWindows(DrawerLayout drawerLayout, ViewGroup contentView) {
        // The DrawerLayout's second child is taken to be the drawer panel ViewGroup.
        ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
        drawerLayout.setFitsSystemWindows(false);
        contentView.setFitsSystemWindows(false);
        // The content child keeps clipToPadding on so children do not draw into the padded status
        // bar area.
        contentView.setClipToPadding(true);
        drawer.setFitsSystemWindows(false);
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static void setContentFitsSystemWindows(Activity aty) {
        ViewGroup contentView = aty.findViewById(android.R.id.content);
        int cnt = contentView.getChildCount();
        // Every direct ViewGroup child of the content view is marked; plain View children are
        // skipped.
        for (int i = 0; i < cnt; ++i) {
            View v = contentView.getChildAt(i);
            if (v instanceof ViewGroup) {
                v.setFitsSystemWindows(true);
                ((ViewGroup) v).setClipToPadding(true);
            }
        }
    }


    /**
     * 设置状态栏图标为深色和魅族特定的文字风格 可以用来判断是否为Flyme用户
     *
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuStatusBarDarkIcon(boolean dark, Activity activity) {
        boolean result = false;
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // On builds without these Meizu fields getDeclaredField throws, the catch logs,
                // and the method returns false; that result is what lets callers detect Flyme.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, so it is read with a null instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Only the dark-icon bit is set or cleared; every other bit in meizuFlags is
                    // kept.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Logcat.log("MeiZu", "setStatusBarDarkIcon: failed");
            }
        }
        return result;
    }

    /**
     * 设置状态栏字体图标为深色，需要MIUIV6以上
     *
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    public static void setMiuiStatusBarDarkIcon(boolean dark, Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Class<? extends Window> clazz = activity.getWindow().getClass();
            // If this MIUI class is missing, Class.forName throws and the catch logs the failure.
            @SuppressLint("PrivateApi") Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: with mask darkModeFlag, passing the flag
            // turns dark icons on and passing 0 turns them off.
            setExtraFlags.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
            Logcat.log("xiaomi", "setStatusBarDarkIcon: failed");
        }
    }


    /**
     * detect the dark mode
     */
    public static int getStatusBarDarkMode(Activity aty) {
        int statusBarMode = DARK_MODE_NONE;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Each probe also switches the icons to dark as a side effect. A MIUI or Meizu
                // success overrides the Marshmallow result: a MIUI phone on API 23 returns
                // DARK_MODE_MIUI. The Meizu probe runs only when the MIUI probe fails.
                if (setMarshmallowDarkIcon(aty.getWindow(), true)) {
                    statusBarMode = DARK_MODE_MARSHMALLOW;
                }
                if (setMiuiDarkIcon(aty.getWindow(), true)) {
                    statusBarMode = DARK_MODE_MIUI;
                } else if (setMeizuDarkIcon(aty.getWindow(), true)) {
                    statusBarMode = DARK_MODE_MEIZU;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarMode;
    }

    /**
     * Marshmallow
     */

    private static boolean setMarshmallowDarkIcon(Window window, boolean darkIcon) {
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Replaces the decor view's system UI flags with LIGHT_STATUS_BAR plus
                // LAYOUT_FULLSCREEN, or LAYOUT_FULLSCREEN alone when darkIcon is false.
                window.getDecorView().setSystemUiVisibility(darkIcon ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 设置状态栏图标为深色和魅族特定的文字风格 可以用来判断是否为Flyme用户
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean setMeizuDarkIcon(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Same reflection steps as setMeizuStatusBarDarkIcon, but it takes a Window and
                // prints the stack trace instead of logging.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 设置状态栏字体图标为深色，需要MIUIV6以上
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean setMiuiDarkIcon(Window window, boolean dark) {
        if (window != null) {
            try {
                Class<?> clazz = window.getClass();
                @SuppressLint("PrivateApi") Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // Value equal to the mask sets the MIUI dark-text bit; value 0 with the same
                    // mask clears it.
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 设置状态栏透明度
     *
     * @param color 状态栏颜色值
     * @param alpha 透明度
     * @return 最终的状态栏颜色
     */
    private static
    @ColorInt
    int blendColorWithAlpha(@ColorInt int color, int alpha) {
        // Alpha 0 returns the input untouched, including its own alpha byte.
        if (alpha == 0) {
            return color;
        }
        // a is the share of each channel that is kept: alpha 112 gives 143/255, about 0.561.
        float a = 1 - alpha / 255f;
        int pureColor = color;
        int red = (pureColor >> 16) & 0xFF;
        int green = (pureColor >> 8) & 0xFF;
        int blue = pureColor & 0xFF;
        // Adding 0.5 before the int cast rounds to nearest: white 255 with alpha 112 gives 143.5,
        // stored as 143.
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        // The result is always fully opaque; white with alpha 112 becomes 0xFF8F8F8F, and the
        // input's alpha byte is dropped.
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }


}
