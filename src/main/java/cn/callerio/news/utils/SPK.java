/*
 * Holds the key names used with SP2Util and builds a few checks on top of them: a one-time flag
 * and per-day checks. The per-day checks compare a stored date key with
 * DateUtils.getCurrentDateKey(). When the day changes they overwrite the stored key with today's.
 * A comment-popup config is parsed once from JSON and then kept in a static field.
 */
package cn.callerio.news.utils;

import android.text.TextUtils;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.util.DateUtils;
import cn.callerio.news.model.CommentPopupBean;
import cn.callerio.school.App;

import com.lordenor.wxrd.util.JsonUtils;

public class SPK {
    public static final String CHANNEL_TIMESTAMP = "CHANNEL_TIMESTAMP";
    /**
     * Filled by the first getCommentPopupConfig call and kept for the life of the process;
     * SP2Util.clearPrefs does not reset it.
     */
    private static CommentPopupBean commentPopupCache;

    public static final String VARIABLE = "VARIABLE";


    /**
     * 评论弹窗配置，首次解析后缓存
     */
    public static CommentPopupBean getCommentPopupConfig(String json) {
        // Once cached, the json argument is ignored, so a later call with different JSON still
        // gets the first result.
        if (commentPopupCache != null) {
            return commentPopupCache;
        }
        commentPopupCache = JsonUtils.parseObject(json, CommentPopupBean.class);
        if (commentPopupCache == null) {
            // Falls back to a default bean when parsing yields null, so this method never returns
            // null.
            commentPopupCache = new CommentPopupBean();
        }
        Logcat.log("配置读取成功");
        return commentPopupCache;
    }

    /**
     * 联投稿界面
     */
    public static final String CONTRIBUTE_GUIDE = "CONTRIBUTE_GUIDE";
    public static final String FIRST_PUBLISH = "FIRST_PUBLISH";
    public static final String LEAGUE_TOU_GAO = "LEAGUE_TOU_GAO";
    public static final String EDITOR_GUIDE = "EDITOR_GUIDE";


    /** True when the date stored under key (yyyyMMdd) is today's. */
    public static boolean isToday(String key) {
        // Returns false when nothing is stored under key, because equals(null) is false.
        return DateUtils.getCurrentDateKey().equals(SP2Util.getString(key));
    }

    /**
     * Returns false on the first call for a key and records true, then true on every later call:
     * first call false, second call true. The read and the write are two separate steps.
     */
    public static boolean consumeOneTimeFlag(String key) {
        boolean hasConsumed = SP2Util.getBoolean(key);
        if (hasConsumed) {
            return true;
        }
        SP2Util.putBoolean(key, true);
        return false;
    }

    public static final String ARTICLE_FIRST_GUIDE = "ARTICLE_FIRST_GUIDE";
    public static final String ARTICLE_SCROLL_GUIDE = "ARTICLE_SCROLL_GUIDE";
    public static final String ARTICLE_SHARE_GUIDE = "ARTICLE_SHARE_GUIDE";

    /**
     * 初始化相关内容
     */
    public static final String INIT_CONFIG_KEY = "init_config";
    /**
     * 显示管理频道弹窗
     */
    public static final String PROMPT_CAT_MANAGER_KEY = "prompt_cat_manager";
    public static final String C_VALUE_KEY = "c_value";
    public static final String VIDEO_CHANNEL_KEY = "video_channel";
    /**
     * 提示登录功能
     */
    public static final String PROMPT_ARTICLE_DETAIL_LOGIN_KEY = "prompt_article_detail_login";
    public static final String PROMPT_ARTICLE_POPUP_KEY = "prompt_article_popup";
    public static final String ARTICLE_SHARE_PROMPT_KEY = "ARTICLE_SHARE_PROMPT";
    public static final String ARTICLE_IS_SHARED_KEY = "ARTICLE_IS_SHARED";
    /**
     * 是否提示字体
     */
    public static final String PROMPT_FONT_SETTING_KEY = "PROMPT_FONT_SETTING";
    /**
     * 是否活动
     */
    public static final String IS_ACTIVITY_KEY = "IS_ACTIVITY";
    /**
     * 用户token
     */
    public static final String USER_TOKEN_PREF = "USER_TOKEN";
    /**
     * Same text as USER_TOKEN_PREF, so both names address one entry.
     */
    public static final String USER_TOKEN_LEGACY = "USER_TOKEN";
    public static final String USER_REAL_TOKEN_KEY = "USER_REAL_TOKEN";

    public static final String USER_ID_KEY = "USER_ID";
    public static final String FALSE_VALUE = "false";
    public static final String USER_TOKEN_ID_KEY = "USER_TOKEN_ID";
    /**
     * 文章总阅读数目
     */
    public static final String ARTICLE_LOOK_COUNT_KEY = "article_look_count";
    public static final String FIRST_START_TIME_KEY = "first_start_time";
    /**
     * 用户当前等级
     */
    public static final String USER_LEVEL_KEY = "user_level";

    public static final String DEBUG_STATE_KEY = "DEBUG_STATE";
    public static final String DEBUG_STATE_OPEN_KEY = "DEBUG_STATE_OPEN";
    public static final String IS_EXCHANGE_WECHAT_KEY = "IS_EXCHANGE_WECHAT";

    public static final String WECHAT_APPID2_KEY = "WECHAT_APPID2";

    public static final String WECHAT_APPSECRET2_KEY = "WECHAT_APPSECRET2";

    /**
     * 记录阅读文章数量，计算时长
     */
    public static final String READ_TIME_RECORD_KEY = "READ_TIME_RECORD";

    /**
     * 用户弹窗控制
     */
    public static final String USER_POPUP_KEY = "USER_POPUP";

    /**
     * 询问是否首次进入页面
     *
     * @param key 不同key
     * @return 是否今天初次访问
     */
    public static boolean isFirstToday(String key) {
        return isFirstTodayChecked(key, true);
    }

    public static boolean isFirstTodayChecked(String key, boolean checkUserLoggedIn) {
        // A logged-in user is never treated as a first visit, and the stored date is left as it
        // is.
        if (checkUserLoggedIn && App.isUserLoggedIn()) {
            return false;
        }
        String currtenTimestamp = DateUtils.getCurrentDateKey();
        String cacheTimestamp = SP2Util.getStringOrNull(key);
        // No stored date: save today's key and report a first visit.
        if (TextUtils.isEmpty(cacheTimestamp)) {
            SP2Util.putString(key, currtenTimestamp);
            return true;
        }
        // Example: the stored key is from yesterday and differs from today's, so today's is saved
        // and true is returned; a second call the same day finds a match and returns false.
        boolean sameDay = cacheTimestamp.equals(currtenTimestamp);
        if (!sameDay) {
            SP2Util.putString(key, currtenTimestamp);
        }
        return !sameDay;
    }
}
