/*
 * Builds the main league activity list with a header, paging through activitysList with the stored
 * last id and binding rows the same way as the collected list. onCreate wires the header:
 * logged-in users see a prompt overlay until the LEAGUE_PRMPT flag is saved, rv_sxx starts the
 * apply request and tv_search opens search. The apply request wraps the call in
 * showLoading/hideLoading and hands the result to LeagueSingleton.handleApply. Both
 * RefreshActivityEvent and RefreshCollectEvent reload the list from the first page through the
 * overridden refresh.
 */
package cn.callerio.league

import android.view.View
import android.widget.ImageView
import cn.callerio.league.common.hide
import cn.callerio.league.common.show
import cn.callerio.league.common.ListFragment
import cn.callerio.league.event.RefreshActivityEvent
import cn.callerio.league.event.RefreshCollectEvent
import cn.callerio.league.model.ApplyModel
import cn.callerio.league.team.SearchActivityActivity
import cn.callerio.news.listener.LoginHelper
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.news.utils.SP2Util
import com.chad.library.adapter.base.BaseViewHolder
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension
import com.quavanor.wxkd.R
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.squareup.otto.Subscribe
import cn.callerio.school.App
import com.lordenor.wxrd.ui.WebViewFragment
import com.lordenor.wxrd.util.ImageLoaderHelper
import com.lordenor.wxrd.util.TextFontUtils
import kotlinx.android.synthetic.main.league_activitys_header.*
import rx.functions.Action1

class LeagueFragment : ListFragment<UgcArticleModel>() {

    public override fun convert(helper: BaseViewHolder, item: UgcArticleModel) {
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvAddress, item.address)
                .setText(R.id.tvTag, item.name)
                .setText(R.id.tvTime, item.start_time_desc + "-" + item.end_time_desc)
                .setText(R.id.tvStatus1, item.cate_name)
                .setText(R.id.tvStatus2, item.cate_name)
        // Hiding both labels first keeps a reused row from showing the previous item's label.
        helper.getView<View>(R.id.tvStatus1).hide()
        helper.getView<View>(R.id.tvStatus2).hide()

        if (item.button_type == "2")
            helper.getView<View>(R.id.tvStatus2).show()
        else
            helper.getView<View>(R.id.tvStatus1).show()


        ImageLoaderHelper.getInstance().displayImage(helper.getView<ImageView>(R.id.ivCover), item.cover_img)

    }

    override fun onCreate() {
        super.onCreate()
        // The prompt views are looked up in the hosting activity rather than the fragment, so
        // either may be null and each use goes through ?.
        val v1 = activity?.findViewById<View>(R.id.llLeaguePart1)
        val v2 = activity?.findViewById<View>(R.id.llLeaguePart2)

        if (App.isLogin()) {
            // The prompt appears only while LEAGUE_PRMPT is still false; tapping either part
            // stores true and hides both, so it is not shown again.
            if (!SP2Util.getBoolean("LEAGUE_PRMPT", false)) {
                v1?.show()
                v2?.show()

                v1?.setOnClickListener {
                    SP2Util.putBoolean("LEAGUE_PRMPT", true)
                    v1?.hide()
                    v2?.hide()
                }
                v2?.setOnClickListener {
                    SP2Util.putBoolean("LEAGUE_PRMPT", true)
                    v1?.hide()
                    v2?.hide()
                }
            }
        }
        rv_sxx.setOnClickListener {
            //登录判断
            if (LoginHelper.needLogin(getActivity())) {
                return@setOnClickListener
            }
            // Starting the apply flow also stores the flag and dismisses the prompt, so a user who
            // taps rv_sxx without closing the overlay will not see it again.
            SP2Util.putBoolean("LEAGUE_PRMPT", true)
            v1?.hide()
            v2?.hide()

            showLoading()

            RestApi.getApiLeagueService().getApply().compose(RxSchedulers.io_main())
                    .subscribe(Action1<BaseResponseModel<ApplyModel>> {
                        this@LeagueFragment.onApplyResponse(it)
                    }, Action1<Throwable> { this@LeagueFragment.onApplyError(it) })
        }
        tv_search.setOnClickListener {
            openActivity(SearchActivityActivity::class.java)
        }
        TextFontUtils.setColorText(tvName, App.getResourcesColor(R.color.yellow), "三下乡")
    }

    /**
     * hideLoading pairs with the showLoading call in the rv_sxx handler, and model.items goes to
     * handleApply without checking success.
     */
    protected fun onApplyResponse(model: BaseResponseModel<ApplyModel>) {
        hideLoading()
        LeagueSingleton.handleApply(mContext, model.items)
    }

    protected fun onApplyError(throwable: Throwable) {
        ThrowableExtension.printStackTrace(throwable)
        hideLoading()
    }

    /**
     * Otto picks the subscriber by parameter type, so these two overloads with one name receive
     * different events; both just reload.
     */
    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshActivityEvent?) {
        refresh()
    }

    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshCollectEvent?) {
        refresh()
    }

    /**
     * Clearing the last id before super.refresh() makes a later request send an empty id instead
     * of the cursor from the last page loaded.
     */
    override fun refresh() {
        setLastId("")
        super.refresh()
    }

    override fun loadData() {
        RestApi.getApiLeagueService().activitysList("", getLastId())
                .compose(RxSchedulers.io_main())
                .subscribe(Action1<BaseResponseModel<List<UgcArticleModel>>> { this@LeagueFragment.onResponse(it) }, Action1<Throwable> { this@LeagueFragment.onError(it) })

        getAdapter().setOnItemClickListener { adapter, view1, i ->
            val m = adapter.getItem(i) as UgcArticleModel
            WebViewFragment.open(activity, m.title, m.url, m)
        }

    }

    protected fun onResponse(model: BaseResponseModel<List<UgcArticleModel>>) {
        finishLoad()
        // Items are added only on success, but hasnext 0 ends load-more even for a failed
        // response.
        if (model.success) {
            addItems(model.items, model.last_id)
        }
        if (model.hasnext == 0)
            getAdapter().loadMoreEnd()
    }

    protected fun onError(throwable: Throwable) {
        ThrowableExtension.printStackTrace(throwable)
        finishLoad()
    }

    override fun getLayoutId(): Int {
        return R.layout.league_activitys_item_main_sb
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.league_activitys_header
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }
}
