/*
 * Declares the HTTP calls the app makes for written articles, activities and the sign-ups to them,
 * teams and their members, scores and audits, membership applications, region lookups and image
 * upload. Retrofit turns each method into one request. Form-encoded POSTs send each argument as a
 * named field, while GETs and field-less POSTs send no parameters, and one call sends multipart
 * parts. All but two replies are decoded into BaseResponseModel around a model type and returned
 * as an RxJava 1 Observable. Several calls share one server path with different field sets, and
 * the @Url methods take their path from the caller, so one signature serves many endpoints.
 */
package cn.callerio.news.net

import cn.callerio.league.model.ActivityAction
import cn.callerio.league.model.ApplyModel
import cn.callerio.league.model.CateModel
import cn.callerio.league.model.CheckAcJoin
import cn.callerio.league.model.CollectModel
import cn.callerio.league.model.JoinDetailModel
import cn.callerio.league.model.MemberModel
import cn.callerio.league.model.OperatorInfo
import cn.callerio.league.model.PublishUgcResponse
import cn.callerio.league.model.ReportModel
import cn.callerio.league.model.Sign
import cn.callerio.league.model.SigntureModel
import cn.callerio.league.model.TeamApply
import cn.callerio.league.model.TeamChoiceModel
import cn.callerio.league.model.TeamList
import cn.callerio.league.model.TeamModel
import cn.callerio.league.model.TeamScore
import cn.callerio.league.model.TeamsReportModle
import cn.callerio.school.model.ArticleCategory
import cn.callerio.school.model.UpImageBean

import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.lordenor.wxrd.bean.BindPhoneBean

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

import rx.Observable

/**
 * Retrofit builds the implementation at runtime from these annotations. A path without a leading
 * slash is resolved below the base URL's own path. A path starting with a slash replaces that path
 * from the host root, so the two forms used here can reach different URLs when the base URL has a
 * path.
 */
interface ApiLeagueService {

    @FormUrlEncoded
    @POST("v6/mobile/bind.json")
    fun bindMobile(@Field("mobile") mobile: String?, @Field("code") code: String?): Observable<BindPhoneBean>



    /**
     * Same GET path as getArticleCategory, but the list items are decoded as CateModel instead of
     * ArticleCategory.
     */
    @GET("v6/writings/getCategory.json")
    fun category(): Observable<BaseResponseModel<List<CateModel>>>

    /**
     * Both the list key and the paging cursor are required here, unlike the calls below that give
     * last_id an empty default.
     */
    @FormUrlEncoded
    @POST("v6/writings/getAcList.json")
    fun getAcList(@Field("ac_id") ac_id: String, @Field("last_id") last_id: String): Observable<BaseResponseModel<ArrayList<UgcArticleModel>>>

    /**
     * Kotlin fills interface defaults in at the call site through a generated bridge, so Retrofit
     * always receives all three values. A call with no arguments sends status_code=1,
     * is_operator=1 and an empty last_id field rather than leaving the key out.
     */
    @FormUrlEncoded
    @POST("v6/writings/myList.json")
    fun myUgcArticleList(@Field("status_code") status_code: String = "1", @Field("is_operator") is_operator: String = "1", @Field("last_id") last_id: String = ""): Observable<BaseResponseModel<ArrayList<UgcArticleModel>>>

    /**
     * Sends only the paging cursor and decodes the same article list shape as myUgcArticleList.
     */
    @FormUrlEncoded
    @POST("v6/writings/getList.json")
    fun allUgcArticleList(@Field("last_id") last_id: String): Observable<BaseResponseModel<ArrayList<UgcArticleModel>>>

    /**
     * The parameter names do not match the wire keys: the first argument goes out as status_code
     * and the second as last_id. publishActivitysvArticleList posts to the same path but decodes
     * the reply as an article list instead of PublishUgcResponse.
     */
    @FormUrlEncoded
    @POST("v6/Activitys/myList.json")
    fun myActivitys(@Field("status_code") id: String, @Field("last_id") title: String): Observable<BaseResponseModel<PublishUgcResponse>>

    /**
     * With no arguments this sends status_code=1 and an empty last_id to the Activitysjoin list
     * path.
     */
    @FormUrlEncoded
    @POST("v6/Activitysjoin/myList.json")
    fun ActivitysjoinMyList(@Field("status_code") status_code: String = "1", @Field("last_id") last_id: String = ""): Observable<BaseResponseModel<ArrayList<UgcArticleModel>>>

    /**
     * The Int id is written into the form as decimal text. newActivitysCollect sends the same
     * field to the Activitysp path and decodes the same CollectModel.
     */
    @FormUrlEncoded
    @POST("v6/Activitys/collect.json")
    fun activitysCollect(@Field("id") id: Int): Observable<BaseResponseModel<CollectModel>>

    /**
     * The detail is decoded as PublishUgcResponse, the same type that the activity add and edit
     * calls return.
     */
    @FormUrlEncoded
    @POST("v6/Activitys/get.json")
    fun activityDetail(@Field("id") id: String): Observable<BaseResponseModel<PublishUgcResponse>>

    @FormUrlEncoded
    @POST("v6/writings/get.json")
    fun getUgcArticleDetail(@Field("id") id: String): Observable<BaseResponseModel<UgcArticleModel>>

    /**
     * A bare GET with no parameters, whereas getUgcArticleDetail posts the article id.
     */
    @GET("v6/writings/getEditInfo.json")
    fun getUgcArticleInfo(): Observable<BaseResponseModel<UgcArticleModel>>

    /**
     * The annotation strings are the keys sent, so "abstrace" goes out exactly as written.
     * Renaming a Kotlin parameter changes nothing on the wire, but editing an annotation does.
     */
    @FormUrlEncoded
    @POST("v6/writings/add.json")
    fun pushUgcArticle(@Field("title") title: String,
                       @Field("abstrace") abstrace: String,
                       @Field("cover_img") cover_img: String,
                       @Field("content") content: String)
        : Observable<BaseResponseModel<PublishUgcResponse>>

    /**
     * Coordinates and times go out as strings, so the caller formats them. e_type is "2" unless
     * the caller passes another value. publishAdd2 sends this same field set to a path the caller
     * chooses.
     */
    @FormUrlEncoded
    @POST("v6/Activitys/add.json")
    fun pushActivitys(@Field("title") title: String,
                      @Field("cover_img") cover_img: String,
                      @Field("content") content: String,
                      @Field("lng") lng: String,
                      @Field("lat") lat: String,
                      @Field("address") address: String,
                      @Field("start_time") start_time: String,
                      @Field("end_time") end_time: String,
                      @Field("e_type") e_type: String = "2")
        : Observable<BaseResponseModel<PublishUgcResponse>>

    /**
     * Same fields as pushActivitys, with the id of the activity being changed sent first.
     */
    @FormUrlEncoded
    @POST("v6/Activitys/edit.json")
    fun editActivitys(@Field("id") id: String,
                      @Field("title") title: String,
                      @Field("cover_img") cover_img: String,
                      @Field("content") content: String,
                      @Field("lng") lng: String,
                      @Field("lat") lat: String,
                      @Field("address") address: String,
                      @Field("start_time") start_time: String,
                      @Field("end_time") end_time: String,
                      @Field("e_type") e_type: String = "2")
        : Observable<BaseResponseModel<PublishUgcResponse>>

    /**
     * Mirrors pushUgcArticle, with the target id added.
     */
    @FormUrlEncoded
    @POST("v6/writings/edit.json")
    fun editUgcArticle(@Field("id") id: String,
                       @Field("title") title: String,
                       @Field("abstrace") abstrace: String,
                       @Field("cover_img") cover_img: String,
                       @Field("content") content: String)
        : Observable<BaseResponseModel<PublishUgcResponse>>

    @FormUrlEncoded
    @POST("v6/writings/attributes.json")
    fun editUgcArticleAttributes(@Field("id") id: String,
                                 @Field("cate_id") cate_id: String,
                                 @Field("ac_id") ac_id: String,
                                 @Field("status") status: String)
        : Observable<BaseResponseModel<UgcArticleModel>>

    @POST("v6/Activitysjoin/joinListBrief.json")
    fun myjoinListBrief(): Observable<BaseResponseModel<List<CateModel>>>

    /**
     * Posts to the getAcList path, resolved from the host root because of the leading slash. It
     * names the list by join_id and cate_id instead of ac_id.
     */
    @FormUrlEncoded
    @POST("/v6/writings/getAcList.json")
    fun articleReport(@Field("join_id") id: String,
                      @Field("cate_id") cate_id: String,
                      @Field("last_id") last_id: String = ""): Observable<BaseResponseModel<ArrayList<UgcArticleModel>>>

    //报名接口
    @FormUrlEncoded
    @POST("v6/Activitysjoin/joinActivity.json")
    fun joinActivity(@Field("id") id: String,
                     @Field("team_id") team_id: String): Observable<BaseResponseModel<ArrayList<ActivityAction>>>

    @FormUrlEncoded
    @POST("v6/Activitysjoin/checkAcJoin.json")
    fun checkAcJoin(@Field("team_id") team_id: String = ""): Observable<BaseResponseModel<CheckAcJoin>>

    /**
     * id and type_mark must be given; only the paging cursor has a default.
     */
    @FormUrlEncoded
    @POST("/v6/Activitys/auditList.json")
    fun reviewTeamList(@Field("id") id: String,
                       @Field("type_mark") type_mark: String,
                       @Field("last_id") last_id: String = ""): Observable<BaseResponseModel<ArrayList<TeamModel>>>

    /**
     * rj_desc defaults to empty, so the call can be made with just id and status. The data part is
     * typed Void, so only the wrapper's own fields carry information.
     */
    @FormUrlEncoded
    @POST("/v6/Activitys/auditTeam.json")
    fun auditTeam(@Field("id") id: String,
                  @Field("status") status: String,
                  @Field("rj_desc") rj_desc: String = ""): Observable<BaseResponseModel<Void>>

    /**
     * Takes the same three fields as auditTeam but posts them to the plan audit path.
     */
    @FormUrlEncoded
    @POST("/v6/Activitys/auditPlan.json")
    fun auditPlan(@Field("id") id: String,
                  @Field("status") status: String,
                  @Field("rj_desc") rj_desc: String = ""): Observable<BaseResponseModel<BaseResponseModel<Void>>>

    /**
     * id is an Int here, while deleteUgcArticle takes a String; both reach the form as text.
     */
    @FormUrlEncoded
    @POST("v6/Activitys/delete.json")
    fun deleteActivity(@Field("id") id: Int): Observable<BaseResponseModel<Void>>

    /**
     * Same path and field as writingsDelete; only the declared data type differs (Void here,
     * String there).
     */
    @FormUrlEncoded
    @POST("v6/writings/delete.json")
    fun deleteUgcArticle(@Field("id") id: String): Observable<BaseResponseModel<Void>>


    /**
     * Counterpart of activitysCollect on the Activitysp path.
     */
    @FormUrlEncoded
    @POST("v6/Activitysp/collect.json")
    fun newActivitysCollect(@Field("id") id: Int): Observable<BaseResponseModel<CollectModel>>

    /**
     * Same request as activitysGeturl but on the Activitysp path. Both default id to an empty
     * field and decode SigntureModel.
     */
    @FormUrlEncoded
    @POST("v6/Activitysp/geturl.json")
    fun activitysGeturl2(@Field("id") id: String = ""): Observable<BaseResponseModel<SigntureModel>>

    @FormUrlEncoded
    @POST("v6/Activitys/geturl.json")
    fun activitysGeturl(@Field("id") id: String = ""): Observable<BaseResponseModel<SigntureModel>>

    /**
     * key_word must always be passed, while the cursor defaults. The reply is typed as a List
     * rather than the ArrayList that most list calls here use.
     */
    @FormUrlEncoded
    @POST("v6/Activitys/getList.json")
    fun activitysList(@Field("key_word") key_word: String, @Field("last_id") last_id: String = ""): Observable<BaseResponseModel<List<UgcArticleModel>>>

    @FormUrlEncoded
    @POST("v6/Activitys/share/put.json")
    fun activitysSharePut(@Field("id") id: String = ""): Observable<BaseResponseModel<String>>

    /**
     * team_id is an Int, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("v6/Activitysjoin/teamActivitysBrief.json")
    fun getActivityByTeam(@Field("team_id") team_id: Int): Observable<BaseResponseModel<List<CateModel>>>

    @FormUrlEncoded
    @POST("v6/Activitys/collectList.json")
    fun activitysCollectList(@Field("last_id") last_id: String = ""): Observable<BaseResponseModel<ArrayList<UgcArticleModel>>>

    /**
     * The Kotlin parameter is named id but goes out under the key team_id.
     */
    @FormUrlEncoded
    @POST("v6/SxxJoin/outTeam.json")
    fun exitTeam(@Field("team_id") id: String): Observable<BaseResponseModel<String>>

    /**
     * Posts an empty body to the SxxTeam report0 path and decodes TeamsReportModle.
     */
    @POST("v6/SxxTeam/report0.json")
    fun getToken(): Observable<BaseResponseModel<TeamsReportModle>>

    /**
     * A GET resolved from the host root because of the leading slash.
     */
    @GET("/v6/SxxTeam/myListBrief.json")
    fun getTeamBrief(): Observable<BaseResponseModel<List<CateModel>>>

    /**
     * Same path as myActivitys, with defaults of status_code=1 and an empty cursor, decoded as an
     * article list.
     */
    @FormUrlEncoded
    @POST("v6/Activitys/myList.json")
    fun publishActivitysvArticleList(@Field("status_code") status_code: String = "1", @Field("last_id") last_id: String = ""): Observable<BaseResponseModel<ArrayList<UgcArticleModel>>>

    @Multipart
    @POST("v6/Upload/upload_photo.json")
    fun uploadImage(@Part parts: List<MultipartBody.Part>): Observable<UpImageBean>

    /**
     * Reads the score from the Activitys path; getTeamScore2 sends the same join_id to the
     * Activitysjoin path.
     */
    @FormUrlEncoded
    @POST("v6/Activitys/getTeamScore.json")
    fun getTeamScore(@Field("join_id") id: String): Observable<BaseResponseModel<TeamScore>>

    @FormUrlEncoded
    @POST("v6/Activitysjoin/getTeamScore.json")
    fun getTeamScore2(@Field("join_id") id: String): Observable<BaseResponseModel<TeamScore>>

    /**
     * Requires join_id, with the cursor defaulting to an empty field.
     */
    @FormUrlEncoded
    @POST("/v6/Activitys/signList.json")
    fun signList(@Field("join_id") id: String,@Field("last_id") last_id: String= ""): Observable<BaseResponseModel<ArrayList<Sign>>>

    /*队员管理

**/
    @FormUrlEncoded
    @POST("/v6/Activitysjoin/memberList.json")
    fun memberList2(@Field("join_id") id: String,
                    @Field("username") username: String = "",
                    @Field("last_id") last_id: String = ""): Observable<BaseResponseModel<List<MemberModel>>>


    /**
     * This overload takes a String id. The memberList below takes an Int, and Kotlin picks between
     * them by the argument's type. The two calls hit different paths, send different keys (join_id
     * and username against id and keyword) and decode different item types.
     */
    @FormUrlEncoded
    @POST("/v6/Activitys/memberList.json")
    fun memberList(@Field("join_id") id: String,
                   @Field("username") username: String = "",
                   @Field("last_id") last_id: String = ""): Observable<BaseResponseModel<List<MemberModel>>>

    /**
     * The Int id is sent as decimal text, and the parameter key_word goes out under the key
     * "keyword".
     */
    @FormUrlEncoded
    @POST("v6/Sxx/memberListN.json")
    fun memberList(@Field("id") id: Int,
                   @Field("keyword") key_word: String = "",
                   @Field("last_id") last_id: String = ""): Observable<BaseResponseModel<List<CateModel>>>

    /**
     * Both keys default to empty, so a call with no arguments still sends id and deleteid.
     */
    @FormUrlEncoded
    @POST("v6/sxx/memberDelete.json")
    fun memberDelete(@Field("id") id: String = "",
                     @Field("deleteid") deleteid: String = ""): Observable<BaseResponseModel<String>>

    /**
     * Activitysjoin variant of personalAppraise. The score goes out as a string under
     * personal_score, and team_appraise defaults to empty.
     */
    @FormUrlEncoded
    @POST("/v6/Activitysjoin/personalAppraise.json")
    fun personalAppraise2(@Field("join_id") id: String,
                          @Field("personal_score") score: String,
                          @Field("team_appraise") team_appraise: String = ""): Observable<BaseResponseModel<Void>>

    @FormUrlEncoded
    @POST("/v6/Activitys/personalAppraise.json")
    fun personalAppraise(@Field("join_id") id: String,
                         @Field("personal_score") score: String,
                         @Field("team_appraise") team_appraise: String = ""): Observable<BaseResponseModel<Void>>

    /**
     * Posts join_id to the Plans path and decodes a List of UgcArticleModel.
     */
    @FormUrlEncoded
    @POST("v6/Plans/MyListByJoin.json")
    fun plans(@Field("join_id") id: String): Observable<BaseResponseModel<List<UgcArticleModel>>>

    /**
     * Activitysjoin variant of teamAppraise. It sends the key score, not the personal_score that
     * the personal calls use.
     */
    @FormUrlEncoded
    @POST("/v6/Activitysjoin/teamAppraise.json")
    fun teamAppraise2(@Field("join_id") id: String,
                      @Field("score") score: String,
                      @Field("team_appraise") team_appraise: String = ""): Observable<BaseResponseModel<Void>>


    @FormUrlEncoded
    @POST("/v6/Activitys/teamAppraise.json")
    fun teamAppraise(@Field("join_id") id: String,
                     @Field("score") score: String,
                     @Field("team_appraise") team_appraise: String = ""): Observable<BaseResponseModel<Void>>

    /**
     * Decodes the choices as TeamChoiceModel items.
     */
    @FormUrlEncoded
    @POST("v6/Activitysjoin/MyTeams.json")
    fun myTeams(@Field("id") id: String): Observable<BaseResponseModel<List<TeamChoiceModel>>>


    /**
     * page is an Int sent as text, and keyword must be given even when empty.
     */
    @FormUrlEncoded
    @POST("v6/sxx/getSchool.json")
    fun getSchool(@Field("page") page: Int, @Field("keyword") keyword: String): Observable<BaseResponseModel<List<CateModel>>>

    /**
     * sid picks the parent entry whose academies are listed, filtered by keyword.
     */
    @FormUrlEncoded
    @POST("v6/sxx/getAcademy.json")
    fun getAcademy(@Field("sid") sid: Int, @Field("keyword") keyword: String): Observable<BaseResponseModel<List<CateModel>>>

    @POST("v6/sxx/getClassify.json")
    fun getClassify(): Observable<BaseResponseModel<List<CateModel>>>

    @POST("v6/sxx/teamList.json")
    fun teamList(): Observable<BaseResponseModel<TeamList>>

    @POST("v6/sxx/getYear.json")
    fun getYear(): Observable<BaseResponseModel<List<CateModel>>>

    /**
     * Posts getApply with an empty body; apply below posts the same path with a searchid field.
     */
    @POST("v6/sxx/getApply.json")
    fun getApply(): Observable<BaseResponseModel<ApplyModel>>

    /**
     * Returns only a String data field, whereas editTeam decodes the changed team as TeamModel.
     */
    @FormUrlEncoded
    @POST("v6/sxx/creatTeam.json")
    fun creatTeam(@Field("name") name: String,
                  @Field("education") education: String,
                  @Field("email") email: String): Observable<BaseResponseModel<String>>

    @FormUrlEncoded
    @POST("v6/sxx/editTeam.json")
    fun editTeam(@Field("id") id: String,
                 @Field("name") name: String,
                 @Field("education") education: String,
                 @Field("email") email: String): Observable<BaseResponseModel<TeamModel>>

    /**
     * Uses the capitalised Sxx path segment, like memberListN and apply1.
     */
    @FormUrlEncoded
    @POST("v6/Sxx/getTeamInfo.json")
    fun getTeamDetail(@Field("id") id: String): Observable<BaseResponseModel<TeamModel>>

    @FormUrlEncoded
    @POST("v6/sxx/disbandTeam.json")
    fun disbandTeam(@Field("id") id: String): Observable<BaseResponseModel<String>>


    @FormUrlEncoded
    @POST("v6/sxx/reportTeam.json")
    fun reportTeam(@Field("id") id: Int, @Field("classify_id") classify_id: String, @Field("start_time") start_time: String,
                   @Field("end_time") end_time: String, @Field("province") province: Int?, @Field("city") city: Int?,
                   @Field("area") area: Int?, @Field("address") address: String?, @Field("address_list") address_list: String, @Field("recom") recom: Int): Observable<BaseResponseModel<String>>

    @FormUrlEncoded
    @POST("v6/sxx/getReport.json")
    fun report(@Field("id") id: Int): Observable<BaseResponseModel<ReportModel>>

    /**
     * type is an Int, sent as text next to the team id.
     */
    @FormUrlEncoded
    @POST("v6/sxx/joinTeam.json")
    fun joinTeam(@Field("id") id: String, @Field("type") type: Int): Observable<BaseResponseModel<String>>

    /**
     * Pages by an Int page number rather than a last_id cursor.
     */
    @FormUrlEncoded
    @POST("v6/sxx/joinList.json")
    fun joinList(@Field("id") id: Int, @Field("page") page: Int): Observable<BaseResponseModel<TeamApply>>

    @FormUrlEncoded
    @POST("v6/sxx/joinDetail.json")
    fun joinDetail(@Field("id") id: Int): Observable<BaseResponseModel<JoinDetailModel>>

    @FormUrlEncoded
    @POST("v6/sxx/joinAdopt.json")
    fun joinAdop(@Field("id") id: String): Observable<BaseResponseModel<String>>

    /**
     * A reason must be passed together with the application id.
     */
    @FormUrlEncoded
    @POST("v6/sxx/joinRefuse.json")
    fun joinRefuse(@Field("id") id: String, @Field("reason") reason: String): Observable<BaseResponseModel<String>>

    /**
     * apply1 and applySociety1 both post to an apply1 path, spelled Sxx here and sxx there. Both
     * send identity, but the other fields differ.
     */
    @FormUrlEncoded
    @POST("v6/Sxx/apply1.json")
    fun apply1(@Field("identity") identity: Int, @Field("mobile") mobile: String, @Field("username") username: String,
               @Field("qq") qq: String, @Field("code") code: String, @Field("sex") sex: String,
               @Field("province") province: String, @Field("city") city: String): Observable<BaseResponseModel<String>>

    @FormUrlEncoded
    @POST("v6/sxx/apply1.json")
    fun applySociety1(@Field("identity") identity: Int, @Field("name") name: String, @Field("province") province: String,
                      @Field("city") city: String, @Field("area") area: String): Observable<BaseResponseModel<String>>

    /**
     * applyTeacher, applyStudent2 and applySociety2 all post to apply2. Only their field sets tell
     * the requests apart, and the first two send no identity key.
     */
    @FormUrlEncoded
    @POST("v6/sxx/apply2.json")
    fun applyTeacher(@Field("school") school: String, @Field("faculty") faculty: String,
                     @Field("department") department: String, @Field("business") business: String): Observable<BaseResponseModel<String>>

    @FormUrlEncoded
    @POST("v6/sxx/apply2.json")
    fun applyStudent2(@Field("school") school: String, @Field("grade") grade: String,
                      @Field("faculty") faculty: String, @Field("major") major: String): Observable<BaseResponseModel<String>>

    @FormUrlEncoded
    @POST("v6/sxx/apply2.json")
    fun applySociety2(@Field("identity") identity: Int, @Field("username") username: String, @Field("idcard") idcard: String,
                      @Field("email") email: String, @Field("mobile") mobile: String, @Field("department") department: String,
                      @Field("business") business: String, @Field("sex") sex: String): Observable<BaseResponseModel<String>>


    /**
     * Same path as getApply, with searchid defaulting to an empty field.
     */
    @FormUrlEncoded
    @POST("v6/sxx/getApply.json")
    fun apply(@Field("searchid") id: String = ""): Observable<BaseResponseModel<ApplyModel>>


    @FormUrlEncoded
    @POST("v6/sxx/getTeam.json")
    fun getTeam(@Field("id") id: String): Observable<BaseResponseModel<TeamModel>>

    @POST("v6/sxx/getTeam.json")
    fun getTeam(): Observable<BaseResponseModel<TeamModel>>

    @FormUrlEncoded
    @POST("v6/sxx/searchTeam.json")
    fun searchTeam(@Field("id") id: String): Observable<BaseResponseModel<TeamModel>>

    /**
     * Adds an Int type field to the same searchTeam request.
     */
    @FormUrlEncoded
    @POST("v6/sxx/searchTeam.json")
    fun searchTeam(@Field("id") id: String, @Field("type") type: Int): Observable<BaseResponseModel<TeamModel>>

    /**
     * The parameter id goes out under the key provid.
     */
    @FormUrlEncoded
    @POST("v6/sxx/getCity.json")
    fun getCity(@Field("provid") id: String): Observable<BaseResponseModel<List<CateModel>>>



    /**
     * Posts an empty body and decodes OperatorInfo.
     */
    @POST("v6/writings/operatorInfo.json")
    fun writingsOperatorInfo(): Observable<BaseResponseModel<OperatorInfo>>

    @POST("v6/writings/operatorApply.json")
    fun writingsOperatorApply(): Observable<BaseResponseModel<String>>

    /**
     * Same request as deleteUgcArticle, with data typed String.
     */
    @FormUrlEncoded
    @POST("v6/writings/delete.json")
    fun writingsDelete(@Field("id") id: String): Observable<BaseResponseModel<String>>

    @GET("v6/writings/getCategory.json")
    fun getArticleCategory(): Observable<BaseResponseModel<List<ArticleCategory>>>

    @FormUrlEncoded
    @POST
    fun publishs(@Url url: String, @Field("status_code") status_code: String, @Field("last_id") last_id: String = "", @Field("is_operator") is_operator: String = "1")
        :Observable<BaseResponseModel<ArrayList<UgcArticleModel>>>


    /**
     * join_id defaults to empty and is_operator to "1", and both keys are always sent.
     */
    @FormUrlEncoded
    @POST
    fun publishAdd1(@Url url: String,
                    @Field("title") title: String,
                    @Field("cover_img") cover_img: String,
                    @Field("content") content: String,
                    @Field("join_id") join_id: String= "",
                    @Field("is_operator") is_operator: String = "1"): Observable<BaseResponseModel<PublishUgcResponse>>

    /**
     * Same field set as pushActivitys, sent to the path the caller passes.
     */
    @FormUrlEncoded
    @POST
    fun publishAdd2(@Url url: String,
                                              @Field("title") title: String,
                                              @Field("cover_img") cover_img: String,
                                              @Field("content") content: String,
                                              @Field("lng") lng: String,
                                              @Field("lat") lat: String,
                                              @Field("address") address: String,
                                              @Field("start_time") start_time: String,
                                              @Field("end_time") end_time: String,
                                              @Field("e_type") e_type: String = "2"): Observable<BaseResponseModel<PublishUgcResponse>>

    /**
     * Same as publishAdd1, with the target id sent after the URL.
     */
    @FormUrlEncoded
    @POST
    fun publishEdit1(@Url url: String,
                    @Field("id") id: String,
                    @Field("title") title: String,
                    @Field("cover_img") cover_img: String,
                    @Field("content") content: String,
                    @Field("join_id") join_id: String = "",
                    @Field("is_operator") is_operator: String = "1"): Observable<BaseResponseModel<PublishUgcResponse>>

    /**
     * Same as editActivitys, sent to the path the caller passes.
     */
    @FormUrlEncoded
    @POST
    fun publishEdit2(@Url url: String,
                     @Field("id") id: String,
                                                @Field("title") title: String,
                                                @Field("cover_img") cover_img: String,
                                                @Field("content") content: String,
                                                @Field("lng") lng: String,
                                                @Field("lat") lat: String,
                                                @Field("address") address: String,
                                                @Field("start_time") start_time: String,
                                                @Field("end_time") end_time: String,
                                                @Field("e_type") e_type: String = "2"): Observable<BaseResponseModel<PublishUgcResponse>>

    /**
     * Posts only the id to the given path and decodes one UgcArticleModel.
     */
    @FormUrlEncoded
    @POST
    fun publishEditGet(@Url url: String,
                                                 @Field("id") id: String): Observable<BaseResponseModel<UgcArticleModel>>


    /**
     * id is an Int and status is required. cate_id, ac_id and team_id default to empty fields, so
     * every call sends all five keys.
     */
    @FormUrlEncoded
    @POST
    fun attributes(@Url url: String, @Field("id") id: Int, @Field("status") status: String, @Field("cate_id") cate_id: String = "",  @Field("ac_id") ac_id: String = "",@Field("team_id") team_id: String = ""): Observable<BaseResponseModel<UgcArticleModel>>

}
