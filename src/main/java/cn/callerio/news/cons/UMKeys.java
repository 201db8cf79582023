/*
 * Groups string constants by app screen or feature, as the Chinese section comments label them:
 * splash ads, the home channel, categories, rankings, subscriptions, login, the personal center,
 * new-user red packets, counselors, the exchange mall and phone binding. Most values are their
 * constant's name in lower case; for example, HOME_READ holds home_read. As public static final
 * Strings these are compile-time constants, so their values are copied into the code that uses
 * them, and changing a value needs those callers recompiled.
 */
package cn.callerio.news.cons;

public class UMKeys {

    //开屏广告埋点
    public static final String SPLASH = "splash";//广告展示  点击
    public static final String SPLASH_CLICK = "splash_click";//广告展示  点击
    public static final String SPLASH_PASS = "splash_pass";//点击跳过

    //频道推荐位
    public static final String HOME = "home";
    /**
     * The home keys share the home_ prefix, with HOME as the bare group key, as CATEGORY is for
     * its group.
     */
    public static final String HOME_REFRESH = "home_refresh";//缓存刷新  点击
    public static final String HOME_READ = "home_read";//阅读  点击
    public static final String HOME_AD = "home_ad";//广告  展示  点击
    public static final String HOME_SHARE = "home_share";//分享数量  点击

    //分类推荐位
    public static final String CATEGORY = "category";
    public static final String CATEGORY_READ = "category_read";//阅读   点击
    public static final String CATEGORY_REFRESH = "category_refresh";//刷新  点击
    public static final String CATEGORY_SHARE = "category_share";//分享数量  点击
    public static final String CATEGORY_AD = "category_ad";//广告  展示  点击

    //排行榜
    public static final String RANK_SHOW = "rank_show";//显示
    public static final String RANK_CAT = "rank_cat";//分类
    /**
     * Has no inline label, unlike its neighbors in the ranking group.
     */
    public static final String RANK_ALL = "rank_all";
    public static final String RANK_READ = "rank_read";//阅读
    public static final String RANK_SHARE = "rank_share";//分享
    public static final String RANK_AD = "rank_ad";//广告  展示  点击

    //订阅
    public static final String SUBSCRIBE = "subscribe";//展示点击
    public static final String SUBSCRIBE_CLICK = "subscribe_click";
    public static final String SUBSCRIBE_MORE = "subscribe_more";//更多
    public static final String SUBSCRIBE_RECOMMAND = "subscribe_recommand";//推荐
    public static final String SUBSCRIBE_ADD = "subscribe_add";//添加

    //登录
    public static final String TO_LOGIN = "to_login";//未登录进入个人中心 点击
    //登录状态曝光和推广转化
    public static final String LOGIN_SHOW = "login_show";//展示
    public static final String LOGIN = "login";//点击
    public static final String LOGIN_SUCCESS = "login_success";//状态

    //个人中心
    public static final String USER_SHOW = "user_show";//展示
    public static final String USER_RECENT_READ = "user_recent_read";//最近阅读
    public static final String USER_COLLECT = "user_collect";//收藏
    public static final String USER_CENTER_ITEM = "user_center_item";//个人中心所有
    public static final String USER_INVATE_CODE = "user_invate_code";//邀请码
    public static final String USER_INVATE_PERSION = "user_invate_persion";//邀请人数
    /**
     * USER_TASK through USER_FEEDBACK carry no inline labels, but their values still follow the
     * group's user_ prefix.
     */
    public static final String USER_TASK = "user_task";
    public static final String USER_INCOME = "user_income";
    public static final String USER_LEARN = "user_learn";
    public static final String USER_FEEDBACK = "user_feedback";
    public static final String USER_RATE = "user_rate";//好评
    public static final String USER_SETTING = "user_setting";//设置
    public static final String USER_MESSAGE = "user_message";//消息
    /**
     * Listed among the personal-center keys, though its value begins with ad_ rather than user_.
     */
    public static final String AD_DOWNLOAD_GDT = "ad_download_gdt";
    public static final String USER_AD = "user_ad";//展示和点击广告位数量


    //新人红包
    public static final String NEW_GUY_BIG_IMG = "new_guy_big_img";
    /**
     * Differs from NEW_GUY_BIG_IMG only by small in place of big.
     */
    public static final String NEW_GUY_SMALL_IMG = "new_guy_small_img";

    //辅导员
    public static final String HAVE_MASTER = "have_master";
    public static final String NO_HAVE_MASTER = "no_have_master";
    public static final String NO_HAVE_MASTER_SECOND = "no_have_master";

    //兑换商城
    public static final String USER_EXCHANGE = "user_exchange";

    //新增绑定手机
    public static final String USER_EXCHANGE_BIND_PHONE = "user_exchange_bind_phone";//兑换的时候点击
    /**
     * These bind-phone keys follow the order of the steps their labels give: page shown, next
     * tapped, code entered, confirm tapped, submit succeeded.
     */
    public static final String USER_BIND_PHONE_SHOW = "user_bind_phone_show";//页面展示
    public static final String USER_BIND_PHONE_NEXT = "user_bind_phone_next";//下一步点击
    public static final String USER_BIND_PHONE_INPUT_CODE = "user_bind_phone_input_code";//输入验证码
    public static final String USER_BIND_PHONE_INPUT_CODE_SURE = "user_bind_phone_input_code_sure";//点击确定
    public static final String USER_BIND_PHONE_INPUT_CODE_SURE_SUCCESS = "user_bind_phone_input_code_sure_success";//验证码输入完成后确定提交成功
}
