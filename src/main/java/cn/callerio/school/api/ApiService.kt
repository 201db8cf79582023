/*
 * Declares the app's Retrofit endpoints and hands out one shared client for them through instance.
 * Each method maps to a path under the current base host, and most wrap their payload in
 * BaseResponseModel, returned as an RxJava Observable or Flowable. Every request passes through
 * CommonParametersInterceptor first, which adds device and version fields, drops empty form values
 * and sets the Authorization header before the other interceptors run. Methods taking @Url let the
 * caller choose the endpoint path at call time.
 */
package cn.callerio.school.api

import cn.callerio.league.model.PublishUgcResponse
import cn.callerio.league.model.TeamList
import cn.callerio.news.net.ApiErrorGsonConverterFactory
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.school.http.ResponInterceptor
import cn.callerio.school.model.Academy
import cn.callerio.school.model.ActivityBanner
import cn.callerio.school.model.ActivityMenu
import cn.callerio.school.model.AliYunToken
import cn.callerio.school.model.Article
import cn.callerio.school.model.DialogModel
import cn.callerio.school.model.School
import cn.callerio.school.model.SchoolInfo
import cn.callerio.school.model.SchoolTeam
import cn.callerio.school.model.SxxActivity
import cn.callerio.school.model.SxxUser
import cn.callerio.school.model.TeamInfo
import cn.callerio.school.model.UpImageBean
import cn.callerio.school.model.User
import cn.callerio.school.model.UserCenterModel
import cn.callerio.school.model.VoteResult
import cn.callerio.school.model.Year
import cn.callerio.school.util.Utils
import com.google.gson.Gson
import com.lordenor.wxrd.network.NetUtils
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

interface ApiService {

    /**
     * The default last_id "" is sent as an empty field, and CommonParametersInterceptor drops
     * empty values when it rebuilds the form, so a first-page call such as getTeamArticle("12")
     * reaches the server with id=12 and no last_id.
     */
    @FormUrlEncoded
    @POST("v6/writings/getTeamList.json")
    fun getTeamArticle(@Field("id") id: String, @Field("last_id") lastId: String = ""): Observable<BaseResponseModel<List<UgcArticleModel>>>


    /**
     * Shares getList.json with searchSxxActivity but decodes the list as UgcArticleModel; the Int
     * region codes are always sent, even 0, because "0" is not an empty string.
     */
    @FormUrlEncoded
    @POST("v6/Activitys/getList.json")
    fun searchActivity(
        @Field("key_word") keyword: String = "",
        @Field("last_id") lastId: String = "",
        @Field("type") type: Int,
        @Field("province") province: Int,
        @Field("city") city: Int,
        @Field("district") district: Int
    ): Observable<BaseResponseModel<List<UgcArticleModel>>>

    /**
     * The property getter works as a Retrofit method, so each read of openTimeDialog builds a new
     * request rather than returning a cached result.
     */
    @get:POST("v6/User/openTimeBorns.json")
    val openTimeDialog: Observable<BaseResponseModel<DialogModel>>


    /**
     * The url is resolved against the base host, and the interceptor picks its parameter set from
     * the first path segment, so a url starting with "v6/" gets the version-6 fields; optional
     * strings left at "" are removed from the form.
     */
    @FormUrlEncoded
    @POST
    fun attributes(
        @Url url: String,
        @Field("id") id: Int,
        @Field("status") status: String,
        @Field("cate_id") cateId: String = "",
        @Field("ac_id") acId: String = "",
        @Field("team_id") teamId: String = "",
        @Field("team_name") team_name: String = ""
    ): Observable<BaseResponseModel<UgcArticleModel>>


    /**
     * Pages the same way as getTeamArticle, keyed by user_id instead of a team id.
     */
    @FormUrlEncoded
    @POST("v6/writings/getUserList.json")
    fun getUserArticle(@Field("user_id") id: String, @Field("last_id") lastId: String = ""): Observable<BaseResponseModel<List<UgcArticleModel>>>


    @FormUrlEncoded
    @POST("v6/Activitysp/getList.json")
    fun searchActivitySp(@Field("key_word") keyword: String?, @Field("last_id") lastId: String?): Observable<BaseResponseModel<List<SxxActivity>>>


    @get:POST("v6/Activitysp/getNavList.json")
    val spMenuList: Observable<BaseResponseModel<List<ActivityMenu>>>

    /**
     * Same endpoint as searchActivitySp, but the list is decoded as UgcArticleModel.
     */
    @FormUrlEncoded
    @POST("v6/Activitysp/getList.json")
    fun searchActivitySpArticles(@Field("key_word") keyword: String, @Field("last_id") lastId: String = ""): Observable<BaseResponseModel<List<UgcArticleModel>>>

    /**
     * The payload type is Void, so the outcome can only be read from the BaseResponseModel
     * wrapper.
     */
    @FormUrlEncoded
    @POST("v6/sxx/creatTeam.json")
    fun creatTeam(
        @Field("name") name: String,
        @Field("education") education: String,
        @Field("email") email: String
    ): Observable<BaseResponseModel<Void>>


    @FormUrlEncoded
    @POST("v6/orderqueue/teamUserList.json")
    fun getTeamUserList(@Field("id") id: String, @Field("page") page: String): Observable<BaseResponseModel<List<SxxUser>>>


    /**
     * Has no fields, so Retrofit sends an empty body and the interceptor's last POST branch
     * replaces it with a form holding only the common parameters.
     */
    @POST("v6/Activitys/getNavigation.json")
    fun getActivityNavigation(): Observable<BaseResponseModel<List<ActivityBanner>>>

    @FormUrlEncoded
    @POST("v6/Activitysp/joinActivity.json")
    fun joinActivity(@Field("id") id: Int?): Observable<BaseResponseModel<Void>>

    @FormUrlEncoded
    @POST("v6/Activitys/collectList.json")
    fun activitysCollectList(@Field("last_id") last_id: String?): Observable<BaseResponseModel<List<SxxActivity>>>

    @FormUrlEncoded
    @POST("v6/Activitysjoin/myList.json")
    fun getMyActivityJoinList(
        @Field("status_code") status_code: String?,
        @Field("last_id") last_id: String?
    ): Observable<BaseResponseModel<List<SxxActivity>>>

    @FormUrlEncoded
    @POST("v6/Activitysp/joinStatus.json")
    fun getJoinStatus(@Field("id") id: Int?): Observable<BaseResponseModel<SxxActivity>>


    @POST("v6/sxx/teamList.json")
    fun getTeamList(): Observable<BaseResponseModel<TeamList>>


    @POST("v6/User/centerBottom.json")
    fun getUserCenterBottom(): Flowable<BaseResponseModel<List<UserCenterModel>>>


    @FormUrlEncoded
    @POST("v6/Activitys/getList.json")
    fun searchSxxActivity(@Field("key_word") keyword: String?, @Field("last_id") lastId: String?): Observable<BaseResponseModel<List<SxxActivity>>>


    @POST("v3/User/userinfo.json")
    fun getUserInfo(): Flowable<BaseResponseModel<User>>


    /**
     * The second argument goes out under the key "page", not last_id.
     */
    @FormUrlEncoded
    @POST("v6/orderqueue/schoolTeamList.json")
    fun getSchoolTeamList(
        @Field("id") id: String,
        @Field("page") lastId: String = ""
    ): Observable<BaseResponseModel<List<SchoolTeam>>>

    @FormUrlEncoded
    @POST("v6/orderqueue/schoolInfo.json")
    fun getSchoolInfo(@Field("id") id: String): Observable<BaseResponseModel<SchoolInfo>>


    @POST("v6/User/centerTop.json")
    fun getUserCenterTop(): Flowable<BaseResponseModel<List<UserCenterModel>>>

    @FormUrlEncoded
    @POST("v6/orderqueue/selfInfo.json")
    fun getSelfInfo(@Field("user_id") id: String): Observable<BaseResponseModel<SxxUser>>

    @FormUrlEncoded
    @POST("v6/orderqueue/myTeamList.json")
    fun getMyTeamList(
        @Field("uid") id: String,
        @Field("page") lastId: String = ""
    ): Observable<BaseResponseModel<List<SchoolTeam>>>


    @POST("v6/Navigation/ucenter.json")
    fun getUcenterNavigation(): Flowable<BaseResponseModel<List<ActivityBanner>>>

    @FormUrlEncoded
    @POST("v6/orderqueue/teamInfo.json")
    fun getTeamInfo(@Field("id") id: String): Observable<BaseResponseModel<TeamInfo>>


    @POST("v6/Activitys/getNavList.json")
    fun getActivityMenuList(): Observable<BaseResponseModel<List<ActivityMenu>>>

    @POST("v6/Activitysp/sxxAcPlace.json")
    fun getSxxAcPlace(): Observable<BaseResponseModel<List<SxxActivity>>>

    @POST("v6/Activitysp/getNavigation.json")
    fun getActivitySpNavigation(): Observable<BaseResponseModel<List<ActivityBanner>>>


    /**
     * As a GET, the interceptor clears and rebuilds the query string, so the common parameters
     * travel in the URL rather than in a body.
     */
    @GET("v6/Activitys/getActivitysType.json?")
    fun getActivitysType(): Observable<BaseResponseModel<String>>

    @FormUrlEncoded
    @POST("v6/sxx/getAcademy.json")
    fun getAcademy(@Field("sid") sid: Int, @Field("keyword") keyword: String): Observable<BaseResponseModel<List<Academy>>>

    @FormUrlEncoded
    @POST("v6/sxx/getSchool.json")
    fun schoolList(@Field("page") page: Int, @Field("keyword") keyword: String): Observable<BaseResponseModel<List<School>>>

    @POST("v6/sxx/getYear.json")
    fun getYear(): Observable<BaseResponseModel<List<Year>>>

    @FormUrlEncoded
    @POST("v6/Writings/writingsRuleShow.json")
    fun getWritingsRule(@Field("is_agree") is_agree: String): Observable<BaseResponseModel<Map<String, String>>>

    /**
     * All five fields are non-null; any passed as "" are dropped from the form before sending.
     */
    @FormUrlEncoded
    @POST("v6/Activitysp/goodList.json")
    fun getGoodArticles(
        @Field("page") page: String,
        @Field("order_type") order_type: String,
        @Field("key_word") key_word: String,
        @Field("acp_id") acp_id: String,
        @Field("author_uid") author_uid: String
    ): Flowable<BaseResponseModel<List<Article>>>


    /**
     * The caller's url decides both the endpoint and, through its first segment, which version of
     * common parameters is attached.
     */
    @FormUrlEncoded
    @POST
    fun getArticle(@Url url: String, @Field("id") id: Int): Observable<BaseResponseModel<Article>>



    /**
     * Multipart requests get only the headers from the interceptor, not the common parameters, and
     * the result is UpImageBean itself rather than a BaseResponseModel.
     */
    @Multipart
    @POST("v6/Upload/upload_photo.json")
    fun uploadPhoto(@PartMap maps: Map<String, RequestBody>): Observable<UpImageBean>


    @FormUrlEncoded
    @POST("v6/User/popUp.json")
    fun getPopUp(@Field("pop_type") type: String): Observable<BaseResponseModel<DialogModel>>

    /**
     * coverImgNum is an Int, so it is always sent; is_operator goes out as "1" unless the caller
     * passes another value.
     */
    @FormUrlEncoded
    @POST
    fun draft(
        @Url url: String,
        @Field("id") id: Int,
        @Field("title") title: String,
        @Field("cover_img") coverImg: String,
        @Field("cover_img_num") coverImgNum: Int,
        @Field("content") content: String,
        @Field("piclist") picList: String,
        @Field("is_operator") isOperator: String = "1"
    ): Observable<BaseResponseModel<PublishUgcResponse>>

    @POST("v6/Upload/getAliyunToken.json")
    fun getAliyunToken(): Flowable<BaseResponseModel<AliYunToken>>

    @FormUrlEncoded
    @POST("v6/Activitysp/myList.json")
    fun getMyActivityList(
        @Field("status_code") status_code: String?,
        @Field("last_id") last_id: String?
    ): Observable<BaseResponseModel<List<SxxActivity>>>

    @FormUrlEncoded
    @POST("v6/Activitysp/vote.json")
    fun voteArticle(@Field("article_id") articleId: String): Observable<BaseResponseModel<VoteResult>>


    @FormUrlEncoded
    @POST("v6/User/signIn.json")
    fun sign(@Field("page_type") type: String): Observable<BaseResponseModel<DialogModel>>


    /**
     * The v2 path makes the interceptor attach the version-2 parameter set (channel_code,
     * device_type "2", uuid and so on) instead of the v6 one; a null commentId or uid is left out.
     */
    @FormUrlEncoded
    @POST("v2/comment/submit/put.json")
    fun submitComment(
        @Field("article_id") articleId: String,
        @Field("commentid") commentId: String?,
        @Field("content") content: String,
        @Field("isnew") isNew: String,
        @Field("ruid") uid: String?
    ): Observable<BaseResponseModel<Void>>

    companion object {
        // One ApiService is built and shared across threads; it is built again when the server
        // setting (preference 48, or the debug address) points elsewhere.
        val instance: ApiService
            // Synchronizing the getter means concurrent readers create at most one client per host
            // change; a caller holding an earlier reference keeps sending to the old host.
            @Synchronized get() {
                val host = NetUtils.getBaseHost()
                // The host is compared on every read, so a change in NetUtils.getBaseHost() takes
                // effect at the next access without a restart.
                if (api == null || host != apiHost) {
                    api = createApi()
                    apiHost = host
                }
                return api!!
            }

        private var api: ApiService? = null
        private var apiHost: String? = null

        // Builds a fresh OkHttp client and Retrofit instance each time it is called; only instance
        // calls it, and only when the cached one is missing or points at another host.
        private fun createApi(): ApiService {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BODY level logs the headers and full bodies of every request and response.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            // 日志中不输出令牌
            loggingInterceptor.redactHeader("Authorization")


            // Requests pass through the interceptors in the order added, so EncryptInterceptor,
            // ResponInterceptor and the logger all see the request only after common parameters
            // and Authorization are set; responses travel back in the reverse order.
            val httpClient = Utils.getOkHttpBuilder()
                .addInterceptor(CommonParametersInterceptor())
                .addInterceptor(EncryptInterceptor())
                .addInterceptor(ResponInterceptor())
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS) //连接超时时长30秒
                .readTimeout(30, TimeUnit.SECONDS) //读取超时时长30秒
                .build()
            // The base URL ends with "/", as Retrofit requires, so relative paths like
            // "v6/sxx/getYear.json" resolve beneath the host.
            return Retrofit.Builder()
                .baseUrl(NetUtils.getBaseHost() + "/")
                .client(httpClient)
                .addConverterFactory(ApiErrorGsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
    }


}
