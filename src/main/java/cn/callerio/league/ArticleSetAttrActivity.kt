/*
 * Collects publishing settings (category, team, activity and whether to publish or save as a
 * draft) for an item named by the launch intent's id and type, then sends them to the server.
 * onCreate reads the extras, adapts the labels and endpoint to the type, and binds each row to a
 * dialog or picker. Picker results come back through onActivityResult under request codes 100 to
 * 102 and fill the shared id fields that publish later sends. The complete button checks the
 * category, asks for the writing rule, and then either opens the agreement screen or calls
 * publish.
 */
package cn.callerio.league

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.common.hideView
import cn.callerio.league.common.safeToString
import cn.callerio.league.common.showView
import cn.callerio.league.event.RefreshActivityEvent
import cn.callerio.league.model.ApplyModel
import cn.callerio.league.model.CateModel
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxActionSubscriber
import cn.callerio.news.net.RxSchedulers
import cn.callerio.news.utils.SP2Util
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.model.ArticleCategory
import cn.callerio.school.ui.article.SelectArticleCategoryActivity
import cn.callerio.school.ui.usercenter.team.CommonListActivity
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.lordenor.wxrd.provider.BusProvider
import com.lordenor.wxrd.ui.dialog.HomeAdPopupDialogFragment
import com.lordenor.wxrd.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.article_set_attributes_activity.*

class ArticleSetAttrActivity : BaseActivity() {

    // Empty until the category picker returns. The complete button refuses to go on while it is
    // empty, unless type is 3 or 4.
    private var categoryId: String = ""

    // Reset to empty whenever a different team is picked, so an activity chosen under the old team
    // is not sent with the new team.
    private var activityId: String = ""
    // Empty means no team has been picked. The action row needs it set and parses it with toInt,
    // so team ids must be numeric.
    private var teamId: String = ""
    private var xtTeamId: String = ""
    // Becomes "2" when the chosen category name contains the marker checked in onActivityResult,
    // and "1" otherwise.
    private var xtTeamType: String = "1"
    // Assigned in onCreate's when block from type. Types 1 and 2 use the writings endpoint, 3 the
    // Activitys endpoint and 4 the Plans endpoint.
    private lateinit var publishUrl: String
    // "1" means publish directly and "4" means save as draft. It is also turned into an Int for
    // the refresh event and for the popup index.
    private var contributionType: String = "1"
    private var type: Int = 0
    // Read from the "id" extra with a default of 0. In publish, 0 selects the add endpoint and any
    // other value selects the edit endpoint.
    private var articleId = -1
    // The content, title, image and coverImage extras are passed to the draft call with !!, so
    // publish for type 1 or 2 needs all four to be non-null.
    private var content: String? = null
    private var title: String? = null
    private var image: String? = null
    private var coverImage: String? = null
    private var writingType: String = ""
    // When true, publish posts no refresh event, and the flag is also passed to the popup dialog.
    private var isEnterList: Boolean = false
    private var identity: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_set_attributes_activity)
        articleId = intent.getIntExtra("id", 0)
        type = intent.getIntExtra("type", 0)
        content = intent.getStringExtra("content")
        title = intent.getStringExtra("title")
        image = intent.getStringExtra("image")
        coverImage = intent.getStringExtra("cover_image")

        isEnterList = intent.getBooleanExtra("is_enter_list", false)
        titleBar.title = "文章设置"
        titleBar.setMenuDivideEnabled(false)
        // Type 2 gives "2"; every other type gives "1".
        writingType =
                if (type == 2) {
                "2"
            } else {
                "1"
            }
        type.toString()
        // The apply request runs asynchronously. On success it stores the items in
        // LeagueSingleton.current and shows or hides the team and activity rows by identity.
        // Failures are only printed.
        RestApi.getApiLeagueService().apply().compose(RxSchedulers.io_main<BaseResponseModel<ApplyModel>>()).subscribe({ response ->
            if (response.success) {
                LeagueSingleton.current = response.items
                identity = response.items.identity
                identity.safeToString()
                if (identity == L.IDENTITY_SOCIETY) {
                    hideView(my_team)
                    hideView(action)
                } else if (identity == L.IDENTITY_STUDENT || identity == L.IDENTITY_TEACHER) {
                    showView(my_team)
                    showView(action)
                }
            }



        }) { throwable -> throwable.printStackTrace() }


        // Runs straight away, without waiting for the apply response, and hides both rows for any
        // type other than 1 or 2.
        if (type != 1 && type != 2) {
            hideView(my_team)
            hideView(action)
        }

        // For example, type 3 retitles the screen, labels the contribution as direct publish and
        // targets v6/Activitys/attributes.json. Any type outside 1 to 4 leaves publishUrl
        // unassigned.
        when (type) {
            1, 2 -> {
                tv_contribution_type.setTextWithColor("直接投稿")
                publishUrl = "v6/writings/attributes.json"
            }
            3 -> {
                titleBar.title = "活动设置"
                tv_type.text = "活动类型"
                tv_contribution_type.setTextWithColor("直接发布")
                publishUrl = "v6/Activitys/attributes.json"
            }
            4 -> {
                titleBar.title = "策划设置"
                tv_type.text = "策划类型"
                tv_contribution_type.setTextWithColor("直接发布")
                publishUrl = "v6/Plans/attributes.json"
            }
        }

        // Activities and plans use no category, which is why the complete check skips them.
        if (type == 3 || type == 4) {
            hideView(article_type)
            hideView(action)
        }

        contribution_type.setOnClickListener {
            val builder = AlertDialog.Builder(mContext)
            // Choice 0 maps to contribution type "1" and choice 1 maps to "4". The label text
            // depends on whether type is 3 or 4.
            builder.setItems(R.array.article_visit_level) { dialogInterface, which ->
                when (which) {
                    0 -> {
                        contributionType = "1"
                        tv_contribution_type.setTextWithColor(if (type == 3 || type == 4) "直接发布" else "直接投稿")
                    }
                    1 -> {
                        contributionType = "4"
                        tv_contribution_type.setTextWithColor("暂存草稿")
                    }
                }
            }

            builder.show()

        }

        article_type.setOnClickListener {
            openCategoryPicker()
        }

        my_team.setOnClickListener {
            openTeamPicker()
        }

        action.setOnClickListener {
            if (!TextUtils.isEmpty(teamId)) {
                // Opens the activity list for the selected team under request code 102. The result
                // is handled in onActivityResult.
                CommonListActivity.startForResult(this@ArticleSetAttrActivity, Constants.typeActivity, teamId.toInt(), 102)
            } else {
                showToast("请先选择团队")
            }
        }

        complete.setOnClickListener {
            // Only article types 1 and 2 need a category before submitting.
            if (TextUtils.isEmpty(categoryId) && type != 3 && type != 4) {
                ToastUtils.showCustomToast("请选择文章类型")
                return@setOnClickListener
            }
            // On success the agreement screen opens. On error, publish is called directly.
            ApiService.instance.getWritingsRule("0")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ mapBaseResponseModel ->
                        ArticleAgreeActivity.start(this)
                    }) { throwable -> publish() }
        }

    }
    private fun openCategoryPicker() {
        SelectArticleCategoryActivity.start(this, 100, categoryId)
    }
    private fun openTeamPicker() {
        CommonListActivity.startForResult(this, Constants.typeTeam, 0, 101)
    }


    private fun publish() {
        // Every path dismisses the progress dialog, in its success handler and in its error
        // handler.
        showProgressDialog()
        if (type == 1 || type == 2) {
            // flatMap chains the two calls, so attributes are only posted once the draft is saved,
            // using the id the server returns for that draft. If either call fails, the error
            // handler runs.
            ApiService.instance.draft(if (articleId != 0) "v6/writings/edit.json" else "v6/writings/add.json", articleId, title!!, coverImage!!, 1, content!!, image!!, writingType)
                    .flatMap { draft ->
                        ApiService.instance.attributes(publishUrl, draft.items.id!!.toInt(), contributionType, categoryId, activityId, teamId, xtTeamId)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ mapBaseResponseModel ->
                        dismissProgressDialog()
                        // Saving a draft records FIRST_PUBLISH as false. Direct publishing records
                        // it as true.
                        if (contributionType == "4") {
                            SP2Util.putBoolean("FIRST_PUBLISH", false)
                        } else {
                            SP2Util.putBoolean("FIRST_PUBLISH", true)
                        }

                        if (!isEnterList) {
                            val event = RefreshActivityEvent()
                            event.contributionType = contributionType.toInt()
                            BusProvider.post(event)
                        }
                        // The popup index is contributionType minus one. For example, "1" gives 0
                        // and "4" gives 3. This path sets RESULT_OK but does not finish the
                        // activity.
                        HomeAdPopupDialogFragment.newInstance(1, isEnterList, Integer.parseInt(contributionType) - 1).show(supportFragmentManager, HomeAdPopupDialogFragment.TAG)
                        setResult(Activity.RESULT_OK)
                    }) { throwable ->
                        dismissProgressDialog()
                        ToastUtils.showCustomToast(throwable.message)
                    }
        } else {
            // Activities and plans post their attributes straight away using articleId, with no
            // draft step and no xtTeamId.
            RestApi.getApiLeagueService().attributes(publishUrl, articleId, contributionType, categoryId, activityId, teamId)
                    .compose(RxSchedulers.io_main())
                    .subscribe(RxActionSubscriber<BaseResponseModel<UgcArticleModel>>({ ugcArticleModelBaseResponseModel ->
                        dismissProgressDialog()
                        val refreshActivityEvent = RefreshActivityEvent()
                        if (contributionType == "4") {
                            SP2Util.putBoolean("FIRST_PUBLISH", false)
                        } else {
                            SP2Util.putBoolean("FIRST_PUBLISH", true)
                        }
                        // The refresh event is posted here regardless of isEnterList. The activity
                        // then finishes with RESULT_OK.
                        BusProvider.post(refreshActivityEvent)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }) { throwable ->
                        dismissProgressDialog()
                        ToastUtils.showCustomToast(throwable.message)
                    })
        }
    }

    // Extension available only inside this activity. It sets the text and switches the colour to
    // article_color to mark a chosen value.
    fun TextView.setTextWithColor(string: String?) {
        this.text = string
        setTextColor(this@ArticleSetAttrActivity.resources.getColor(R.color.article_color))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // Each picker returns its choice under the "data" extra. The cast fails if the
                // extra is missing.
                val articleCategory = data?.extras?.get("data") as ArticleCategory
                tv_article_type.setTextWithColor(articleCategory.name)
                categoryId = articleCategory.id!!
                // Categories whose name contains this marker make the team field required. Any
                // other category makes it optional and clears xtTeamId.
                if (articleCategory.name.contains("三下乡-")) {
                    tv_xt_team.setTextWithColor("（必填）")
                    xtTeamType = "2"
                } else {
                    tv_xt_team.setTextWithColor("（选填）")
                    xtTeamId = ""
                    xtTeamType = "1"
                }
            } else if (requestCode == 101) {
                val team = data?.extras?.get("data") as CateModel
                // Picking the same team again, judged by the displayed name, keeps the current
                // activity. A different team resets the activity id and its label.
                if (tv_team_name.text != team.name) {
                    tv_team_name.setTextWithColor(team.name)
                    teamId = team.id!!
                    activityId = ""
                    tvActionValue.text = "请选择活动"
                    tvActionValue.setTextColor(resources.getColor(R.color.second_font_color))
                }
            } else if (requestCode == 102) {
                val activity = data?.extras?.get("data") as CateModel
                activityId = activity.id
                tvActionValue.setTextWithColor(activity.title)
            } else if (requestCode == 103) {
                // A successful result for request 103 goes straight to publish.
                publish()
            }
        }
    }

    companion object {
        /**
         * These keys must match the literal strings that onCreate reads.
         */
        private const val EXTRA_ID = "id"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_CONTENT = "content"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_IMAGE = "image"
        private const val EXTRA_COVER_IMAGE = "cover_image"
        private const val EXTRA_IS_ENTER_LIST = "is_enter_list"

        fun newIntent(context: Context, id: Int, type: Int): Intent {
            // Leaves content, title and both images null, which the type 1 and 2 publish path
            // cannot accept.
            return newIntentWithArticle(context, id, type, null, null, null, null, false)
        }

        fun newIntentWithArticle(context: Context, id: Int, type: Int, content: String?, title: String?,
                                 image: String?, cover: String?, isEnterList: Boolean): Intent {
            val intent = Intent(context, ArticleSetAttrActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_CONTENT, content)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_IMAGE, image)
            intent.putExtra(EXTRA_COVER_IMAGE, cover)
            intent.putExtra(EXTRA_IS_ENTER_LIST, isEnterList)
            return intent
        }
    }
}
