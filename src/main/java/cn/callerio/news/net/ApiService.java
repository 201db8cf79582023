/*
 * Declares the app's HTTP calls for Retrofit, each returning an RxJava 1 Observable that sends its
 * request only once a caller subscribes. Most replies are wrapped in BaseResponseModel, whose
 * items hold the typed payload; a few return bare beans or RESTResult. @FormUrlEncoded methods
 * send their @Field values as a form body, and @GET methods put their @Query values in the query
 * string. Relative paths resolve against the base URL set where RestApi builds the service.
 */
package cn.callerio.news.net;

import cn.callerio.bean.ActivitysTypeBean;
import cn.callerio.bean.LogoutBean;
import cn.callerio.bean.UpdateVersion;
import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.news.model.ExchangeListModel;
import cn.callerio.news.model.RedPacketModel;
import cn.callerio.news.model.SystemInitModel;
import cn.callerio.school.model.AliYunToken;
import cn.callerio.school.model.UpImageBean;

import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.BindPhoneBean;
import com.lordenor.wxrd.bean.HomePopup;
import com.lordenor.wxrd.bean.MessageReadBean;
import com.lordenor.wxrd.bean.ReplyMessage;
import com.lordenor.wxrd.bean.RewardBean;
import com.lordenor.wxrd.bean.YouthAd;
import com.lordenor.wxrd.bean.SystemNotice;
import com.lordenor.wxrd.bean.UserConfig;
import com.lordenor.wxrd.bean.UserLevel;
import com.lordenor.wxrd.bean.UserTaskInfo;
import com.lordenor.wxrd.share.WxAuthInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    /**
     * Absolute address of an external verification endpoint, held as a constant.
     */
    String API_VERIFY = "https://c.dun.163yun.com/api/v2/verify";

    String GET_WX_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    String GET_WX_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * System start-up data, posted with no body parameters.
     */
    @POST("v6/system/init.json")
    Observable<BaseResponseModel<SystemInitModel>> init();

    /**
     * Returns a bare UpdateVersion rather than a BaseResponseModel, so there is no error_code
     * envelope to check.
     */
    @POST("v4/index/android_update.json")
    Observable<UpdateVersion> checkVersion();

    /**
     * Reports a start with the device id and uid as form fields; the reply reuses the
     * SystemInitModel envelope.
     */
    @FormUrlEncoded
    @POST("v6/count/start.json")
    Observable<BaseResponseModel<SystemInitModel>> countStart(@Field("device_id") String device_id, @Field("uid") String uid);

    /**
     * Sends the mobile number with its code field and replies with a bare BindPhoneBean.
     */
    @FormUrlEncoded
    @POST("v6/mobile/bind.json")
    Observable<BindPhoneBean> bindMobile(@Field("mobile") String mobile, @Field("code") String code);


    /**
     * Changes the bound number; the Void type means the reply carries only status fields and no
     * payload.
     */
    @FormUrlEncoded
    @POST("v6/mobile/change.json")
    Observable<BaseResponseModel<Void>> changeMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * grant_type, appid, secret and code go out as query parameters on the given absolute url, and
     * the reply maps to WxAuthInfo.
     */
    @GET
    Observable<WxAuthInfo> getWxAccessToken(@Url String url, @Query("grant_type") String grant_type, @Query("appid") String appid, @Query("secret") String secret, @Query("code") String code);

    /**
     * Same pattern, with access_token and openid as query parameters.
     */
    @GET
    Observable<WxAuthInfo> getWxUserInfo(@Url String url, @Query("access_token") String access_token, @Query("openid") String openid);

    /**
     * 获取清理信息
     */
    @POST("v6/clear/getInfo.json")
    Observable<LogoutBean> checkInfo();

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path part
     * of the base URL, unlike the other endpoints. The device id is sent under the field name
     * openudid.
     */
    @FormUrlEncoded
    @POST("/v6/clear/clearInfo.json")
    Observable<LogoutBean> clearInfo(@Field("openudid") String device_id);

    /**
     * 用户信息是否被清理
     */
    @GET("v6/clear/newuser.json")
    Observable<RESTResult> newUser();

    /**
     * 系统通知列表接口
     */
    @GET("v6/message/system.json")
    Observable<BaseResponseModel<ArrayList<SystemNotice>>> systemNoticeList(
            @Query("page") int page,
            @Query("request_time") long request_time);

    /**
     * 系统通知列表接口 标记已读
     */
    @FormUrlEncoded
    @POST("v6/user/notice/read.json")
    Observable<RESTResult> markSystemRead(@Field("id") String id,
                                          @Field("request_time") long request_time);

    /**
     * 用户通知 回复列表接口
     */
    @GET("v6/message/replys.json")
    Observable<BaseResponseModel<ArrayList<ReplyMessage>>> replies(
            @Query("page") int page,
            @Query("request_time") long request_time);

    /**
     * 用户通知 消息列表
     */
    @GET("v6/message/notice.json")
    Observable<BaseResponseModel<ArrayList<SystemNotice>>> userMessage(
            @Query("page") int page,
            @Query("request_time") long request_time);

    /**
     * 清理历史消息
     */
    @GET("v6/clear/history.json")
    Observable<BaseResponseModel<Void>> clearHistory();


    /**
     * 消息标记已读
     */
    @FormUrlEncoded
    @POST("v6/user/message/read.json")
    Observable<BaseResponseModel<Void>> usermessageRead(@Field("action") String action);


    /**
     * 用户未读消息
     */
    @GET("v6/user/unread.json")
    Observable<BaseResponseModel<MessageReadBean>> userUnread();


    /**
     * 清空消息
     */
    @FormUrlEncoded
    @POST("v6/user/notification/clear.json")
    Observable<RESTResult> clearMessage(@Field("action") String action,
                                        @Field("request_time") long request_time
    );

    /**
     * 标记某条用户消息已读
     */
    @FormUrlEncoded
    @POST("v6/user/notification/read.json")
    Observable<RESTResult> markUserRead(@Field("id") String id,
                                        @Field("request_time") long request_time
    );

    /**
     * 广告统计
     */
    @FormUrlEncoded
    @POST("v6/ad/census.json")
    Observable<BaseResponseModel<List<Void>>> adCensus(@Field("data") String data);

    /** The app's own feed ads, for video lists and for article lists. */
    @GET("v6/ad/video.json")
    Observable<BaseResponseModel<List<YouthAd>>> adVideo();

    /**
     * Same list shape as adVideo, taken from the article ad path.
     */
    @GET("v6/ad/article.json")
    Observable<BaseResponseModel<List<YouthAd>>> adArticle();

    /** The exchange items and the exchange page's banners (ExchangeHelper). */
    @GET("v6/exchange/lists.json")
    Observable<BaseResponseModel<ExchangeListModel>> exchangeLists();

    /**
     * 取用户等级信息接口
     */
    @GET("v6/user/level.json")
    Observable<BaseResponseModel<UserLevel>> userLevel();

    /**
     * The payload type is ConfigExplainModel, whose get() reads a cached copy from preferences
     * instead of calling this endpoint.
     */
    @GET("v6/config/explain.json")
    Observable<BaseResponseModel<ConfigExplainModel>> configExplain();

    /**
     * Per-user settings, returned in UserConfig.
     */
    @GET("v6/config/user/config.json")
    Observable<BaseResponseModel<UserConfig>> userConfig();

    /** The task centre's tasks and rolling lines (NewSignFragment). */
    @GET("v6/task/user_task_new.json")
    Observable<BaseResponseModel<UserTaskInfo>> userTaskNew();

    /** The first-apprentice packet, the same shape as ApiV2Service.userNoticeRed. */
    @POST("v6/user/apprentice_red.json")
    Observable<BaseResponseModel<RedPacketModel>> apprenticeRed();

    /** Enters the code of the user who invited this one; items hold the reward. */
    @FormUrlEncoded
    @POST("v6/user/invite_put.json")
    Observable<BaseResponseModel<RewardBean>> userInvitePut(@Field("invite_code") String inviteCode);

    /**
     * Posted with no fields; NetHelper.articleTop caches the list this returns.
     */
    @POST("v6/article/top2.json")
    Observable<BaseResponseModel<List<Article>>> articleTop();

    /**
     * The trailing question mark adds no parameters; the reply is a bare ActivitysTypeBean.
     */
    @GET("v6/Activitys/getActivitysType.json?")
    Observable<ActivitysTypeBean> getActivitysType();

    /**
     * Home popups, returned as a list inside the envelope.
     */
    @GET("v6/popup/get2.json")
    Observable<BaseResponseModel<List<HomePopup>>> popup();

    /**
     * Posts an article id; the envelope's items come back as a String.
     */
    @FormUrlEncoded
    @POST("v6/article/push/start.json")
    Observable<BaseResponseModel<String>> article_push_start(@Field("id") String id);

    /**
     * The raw BaseResponseModel leaves items untyped, so Gson builds it as generic JSON values;
     * rid is sent alongside the article id.
     */
    @FormUrlEncoded
    @POST("v6/article/push/end.json")
    Observable<BaseResponseModel> article_push_end(@Field("id") String id, @Field("rid") String rid);

    /**
     * Temporary storage credentials for uploads (QiNiuUploadManager).
     */
    @POST("v6/Upload/getAliyunToken.json")
    Observable<BaseResponseModel<AliYunToken>> getAliYunToken();

    /**
     * The picture upload's reply (QiNiuUploadManager.uploadImages).
     */
    @POST("v6/Upload/upload_photo.json")
    Observable<BaseResponseModel<UpImageBean>> uploadImage();
}
