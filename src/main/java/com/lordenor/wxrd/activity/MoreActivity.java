/*
 * Hosts one fragment per launch, chosen by class name: the static start helpers put the fragment's
 * class name under CLASS_EXTRA, plus its arguments, into an intent for this activity. onCreate
 * then creates that fragment by reflection and adds it through FragmentUtils. A URI with "type"
 * and "content" query parameters instead loads a web fragment, and finish() then opens the splash
 * screen if the main screen is not running. Back presses and onOperate calls go to the hosted
 * fragment, looked up by the simple name of the class in CLASS_EXTRA, when that fragment
 * implements OperatListener.
 */
package com.lordenor.wxrd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.quavanor.wxkd.ugc.PublishArticleActivity;
import com.umeng.analytics.MobclickAgent;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.ui.WebAdFragment;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.util.FragmentUtils;
import com.lordenor.wxrd.widget.swipeback.app.SwipeBackActivity;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;

public class MoreActivity extends SwipeBackActivity implements OperatListener {

    /**
     * Intent key holding the fully qualified class name of the fragment to create; the fragment
     * class needs a public no-argument constructor because it is created with Class.newInstance.
     */
    public static final String CLASS_EXTRA = "class";
    /**
     * Intent key read in onCreate; when true, a dialog theme is applied, which only works because
     * it happens before super.onCreate.
     */
    public static final String IS_DIALOG = "isDialog";
    /**
     * Set only when onCreate accepts a URI launch; finish() reads it to decide whether to start
     * SplashActivity.
     */
    private boolean launchedFromUri;


    /**
     * The fragment instance is used only for its class name and arguments; the new activity builds
     * its own instance, so any state set on this object other than its arguments is lost.
     */
    public static void startFragment(Activity activity, Fragment fragment) {
        if (activity != null && fragment != null) {
            try {
                Intent intent = new Intent(activity, MoreActivity.class);
                intent.putExtra(CLASS_EXTRA, fragment.getClass().getName());
                Bundle args = fragment.getArguments();
                if (args != null) {
                    // putExtras runs after putExtra, so an argument whose key is "class" replaces
                    // the class name just stored.
                    intent.putExtras(args);
                }
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startFragmentClass(Activity activity, Class<? extends Fragment> clazz,
                                          Bundle args) {
        if (activity != null) {
            try {
                Intent intent = new Intent(activity, MoreActivity.class);
                intent.putExtra(CLASS_EXTRA, clazz.getName());
                if (args != null) {
                    intent.putExtras(args);
                }
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the start also works from a context that is not an Activity,
     * such as the application context.
     */
    public static void startFragmentInNewTask(Context activity, Fragment fragment) {
        if (activity != null && fragment != null) {
            try {
                Intent intent = new Intent(activity, MoreActivity.class);
                Class<?> clazz = fragment.getClass();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(CLASS_EXTRA, clazz.getName());
                Bundle args = fragment.getArguments();
                if (args != null) {
                    intent.putExtras(args);
                }
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startFragmentClassInNewTask(Context applicationContext, Class<? extends Fragment> clazz, Bundle bundle) {
        if (applicationContext != null) {
            try {
                Intent intent = new Intent(applicationContext, MoreActivity.class);
                intent.putExtra(CLASS_EXTRA, clazz.getName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                applicationContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same as the dialog variant with asDialog false, so the fragment opens full screen and the
     * result returns to the activity's onActivityResult under the given request code.
     */
    public static void startFragmentForResult(Activity activity, Fragment fragment, int reqestCode) {
        startFragmentForResultAsDialog(activity, fragment, reqestCode, false);
    }

    public static void startFragmentForResultAsDialog(Activity activity, Fragment fragment,
                                                      int reqestCode, boolean asDialog) {
        if (activity != null && fragment != null) {
            try {
                Intent intent = new Intent(activity, MoreActivity.class);
                intent.putExtra(CLASS_EXTRA, fragment.getClass().getName());
                intent.putExtra(IS_DIALOG, asDialog);
                Bundle args = fragment.getArguments();
                if (args != null) {
                    intent.putExtras(args);
                }
                activity.startActivityForResult(intent, reqestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The request is started through the fragment, so the result is delivered to that fragment's
     * onActivityResult rather than only to the activity; the activity argument just builds the
     * intent.
     */
    public static void startFragmentClassForResultFromFragment(Fragment fragment,
                                                               FragmentActivity activity, Class<? extends Fragment> clazz, Bundle args,
                                                               int reqestCode) {
        if (activity != null && fragment != null) {
            try {
                Intent intent = new Intent(activity, MoreActivity.class);
                intent.putExtra(CLASS_EXTRA, clazz.getName());
                if (args != null) {
                    intent.putExtras(args);
                }
                fragment.startActivityForResult(intent, reqestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always uses request code 0; when the caller is itself a MoreActivity, a RESULT_OK reply
     * makes it finish in onActivityResult, so a successful child closes its host too.
     */
    public static void startFragmentClassForResult(FragmentActivity activity,
                                                   Class<? extends Fragment> clazz, Bundle args) {
        if (activity != null) {
            try {
                Intent intent = new Intent(activity, MoreActivity.class);
                intent.putExtra(CLASS_EXTRA, clazz.getName());
                if (args != null) {
                    intent.putExtras(args);
                }
                activity.startActivityForResult(intent, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every intent extra, including the CLASS_EXTRA and IS_DIALOG entries, becomes the fragment's
     * arguments, since the whole extras bundle is passed to setArguments.
     */
    private void loadFragmentFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String className = intent.getStringExtra(CLASS_EXTRA);
        if (TextUtils.isEmpty(className)) {
            return;
        }

        try {
            Object fragObj = Class.forName(className).newInstance();
            if (fragObj instanceof Fragment) {
                Fragment fragment = (Fragment) fragObj;
                Bundle args = getIntent().getExtras();
                if (args != null) {
                    fragment.setArguments(args);
                }

                FragmentUtils.addFragment(this, fragment);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    /**
     * Used for URI launches, where the fragment class is fixed and only the given bundle becomes
     * its arguments.
     */
    private void loadFragmentByName(String name, Bundle arg) {
        try {
            Object fragObj = Class.forName(name).newInstance();
            if (fragObj instanceof Fragment) {
                Fragment fragment = (Fragment) fragObj;
                if (arg != null) {
                    fragment.setArguments(arg);
                }
                FragmentUtils.addFragment(this, fragment);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    // web浏览
    public static void openWebView(Activity launchFrom, String title, String url) {
        // WebViewFragment receives its page through the "title" and "url" argument keys.
        final Bundle arg = new Bundle();
        arg.putString("title", title);
        arg.putString("url", url);
        startFragmentClass(launchFrom, WebViewFragment.class, arg);
    }

    @Override
    public void onOperate(int type, Bundle bundle) {
        // Forwards operations to the hosted fragment; nothing happens when the intent has no class
        // name or when no added fragment with that tag implements OperatListener.
        Intent intent = getIntent();
        if (intent != null) {
            String className = intent.getStringExtra(CLASS_EXTRA);
            if (TextUtils.isEmpty(className)) {
                return;
            }
            try {
                final Class<?> forName = Class.forName(className);
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(forName.getSimpleName());
                if (fragment != null && fragment.isAdded() && fragment instanceof OperatListener) {
                    ((OperatListener) fragment).onOperate(type, bundle);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Happens after super.finish(); when this screen came from a URI and MainActivity reports
        // that the app is not running, SplashActivity is started so closing the page leads into
        // the app.
        if (launchedFromUri && !MainActivity.isAppRunning) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        }
        App.appVisible = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 30 carries media picked with Matisse; the chosen URIs are copied into a new
        // list and passed to PublishArticleActivity with type 1.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK && data != null) {
            PublishArticleActivity.startWithUrisAndType(this, new ArrayList<>(Matisse.obtainResult(data)), 1);
        }
        // Request code 0 comes from startFragmentClassForResult, so a successful child screen also
        // closes this one.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A hosted fragment that implements OperatListener receives ACTION_BACK and decides itself
        // whether to close; super.onBackPressed runs only when no such fragment is found.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String className = intent.getStringExtra(CLASS_EXTRA);
        if (TextUtils.isEmpty(className)) {
            finish();
            return;
        }
        try {
            final Class<?> forName = Class.forName(className);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(forName.getSimpleName());
            if (fragment != null && fragment.isAdded() && fragment instanceof OperatListener) {
                ((OperatListener) fragment).onOperate(ACTION_BACK, null);
            } else {
                super.onBackPressed();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and window attributes must be set before super.onCreate and setContentView to take
        // effect.
        if (getIntent().hasExtra(IS_DIALOG) && getIntent().getBooleanExtra(IS_DIALOG, false)) {
            setTheme(R.style.MyDialog);
            getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setGravity(Gravity.TOP);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        initSystemBar();

        // A recreated activity (for example after the process was killed) is closed rather than
        // restored, so fragments are only ever added from a fresh intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // A URI launch needs a non-empty query with both "type" and "content"; for example
        // "?type=0&content=X" loads WebViewFragment with url X, and any other type value loads
        // WebAdFragment.
        Uri uri = intent.getData();
        if (uri != null) {
            if (TextUtils.isEmpty(uri.getQuery())) {
                finish();
                return;
            }
            launchedFromUri = true;
            String type = uri.getQueryParameter("type");
            String content = uri.getQueryParameter("content");
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(content)) {
                finish();
                return;
            }
            Bundle arg = new Bundle();
            arg.putString("url", content);

            if (type.equals("0")) {
                loadFragmentByName(WebViewFragment.class.getName(), arg);
            } else {
                loadFragmentByName(WebAdFragment.class.getName(), arg);
            }
        } else {
            loadFragmentFromIntent();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent pause and resume calls are paired so the analytics SDK can measure time
        // spent on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
