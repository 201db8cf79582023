/*
 * Loads and shows the user-center screen: the current user, a top and a bottom set of grid
 * entries, and a list of banners, drawn by an Epoxy controller on a four-column grid. loadUserInfo
 * chains four network requests in a fixed order. Each result is cached in the local database, and
 * the cached copy is read back when a request fails. Each stage fills one field or list, and the
 * last result, delivered on the main thread, pushes copies of all of them to the controller.
 * Loading starts on resume when a user is logged in, and again on each login event from the bus.
 */
package cn.callerio.school.ui.usercenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import cn.callerio.core.control.preference.preference.PrefernceUtils
import com.lordenor.wxrd.preference.preference.ConfigName
import cn.callerio.school.App
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.db.AppDatabase
import cn.callerio.school.model.ActivityBanner
import cn.callerio.school.model.User
import cn.callerio.school.model.UserCenterModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.gson.Gson
import com.squareup.otto.Subscribe
import com.lordenor.wxrd.event.LoginEvent
import com.lordenor.wxrd.provider.BusProvider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class UserCenterFragment : Fragment() {

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: EpoxyRecyclerView
    /**
     * Assigned in onCreateView; updateController relies on it, so no load may finish before the
     * view is created.
     */
    private lateinit var mController: UserCenterController
    /**
     * Only stored and logged by setTabIndex; nothing else here reads it.
     */
    private var tabIndex: Int = 0
    /**
     * Set by the user stage of loadUserInfo from either the server or the cache, and passed to the
     * controller as is; it stays null until that stage runs.
     */
    private var user: User? = null
    private val topModels = ArrayList<UserCenterModel>()
    private val banners = ArrayList<ActivityBanner>()
    private val bottomModels = ArrayList<UserCenterModel>()
    /**
     * The load chain in flight, kept so that a new load or onDestroy can cancel it.
     */
    private var loadDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_user_center, container, false)
        ButterKnife.bind(this, root)
        // Registered here so onLoginEvent receives events; onDestroy unregisters it.
        BusProvider.register(this)
        mController = UserCenterController(requireActivity())
        mRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 4)
        mRecyclerView.setController(mController)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        loadDisposable?.dispose()
        BusProvider.unregister(this)
    }


    fun setTabIndex(tabIndex: Int) {
        this.tabIndex = tabIndex
        Timber.e("mTabIndex is %d", tabIndex)
    }

    override fun onResume() {
        super.onResume()
        if (App.isUserLoggedIn()) {
            loadUserInfo()
        }
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin) {
            loadUserInfo()
        }
    }


    // Each request falls back to the copy cached in the database when it fails.
    private fun loadUserInfo() {
        // Cancels a load still running, so two chains never refill the shared lists at once.
        loadDisposable?.dispose()
        loadDisposable = ApiService.instance.getUserInfo()
            .flatMap { it ->
                val user = it.items
                System.out.println(user)
                // Saves the fresh user so the fallback below has a row to read when a later
                // request fails.
                AppDatabase.getInstance(activity).userDao().insert(user)
                Flowable.just(user)
            }
            .onErrorResumeNext { throwable: Throwable? ->
                // One read of the cached copy: an open query would write its row to 102 again after every later insert.
                AppDatabase.getInstance(activity).userDao().findFirst().take(1)
            }
            .flatMap {
                // Runs for both the server user and the cached user, so the field and the stored
                // JSON always match the value the screen uses.
                this@UserCenterFragment.user = it
                PrefernceUtils.setString(
                    ConfigName.USER_INFO,
                    Gson().toJson(it)
                )
                // The top request starts only after the user stage emits, so the four requests run
                // one after another, not in parallel.
                ApiService.instance.getUserCenterTop()
            }
            .flatMap {
                val models = it.items
                models.forEachIndexed { index, userCenterModel ->
                    userCenterModel.type = "top"
                    // Ids follow list position, so index 2 becomes "3top"; a list of the same
                    // length gets the same ids on every load.
                    userCenterModel.id = (index + 1).toString() + "top"
                }
                AppDatabase.getInstance(activity).userCenterDao().insertAll(models)
                Flowable.just(models)
            }
            .onErrorResumeNext { _: Throwable ->
                AppDatabase.getInstance(activity).userCenterDao().findByType("top").take(1)
            }
            .flatMap {
                topModels.clear()
                topModels.addAll(it)
                ApiService.instance.getUcenterNavigation()
            }
            .flatMap {
                val models = it.items
                // Banners are cached as the server returns them, with no type or id rewrite.
                AppDatabase.getInstance(activity).bannerDao().insertBanners(models)
                Flowable.just(models)
            }
            .onErrorResumeNext { _: Throwable ->
                AppDatabase.getInstance(activity).bannerDao().getAll()
            }
            .flatMap {
                banners.clear()
                banners.addAll(it)
                ApiService.instance.getUserCenterBottom()
            }
            .flatMap {
                val models = it.items
                models.forEachIndexed { index, userCenterModel ->
                    userCenterModel.type = "bottom"
                    // Same numbering as the top entries but with a "bottom" suffix, so "1bottom"
                    // and "1top" stay distinct in the same table.
                    userCenterModel.id = (index + 1).toString() + "bottom"
                }
                AppDatabase.getInstance(activity).userCenterDao().insertAll(models)
                Flowable.just(models)
            }
            .onErrorResumeNext { _: Throwable ->
                AppDatabase.getInstance(activity).userCenterDao().findByType("bottom")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                bottomModels.clear()
                bottomModels.addAll(it)
                // Only the bottom stage's result triggers a render, so the screen updates once
                // every stage has produced a value.
                updateController()
            }, {
                // Reached only when an error gets past the last fallback; the controller then
                // keeps its previous data.
                Timber.e("error is %s", it.message)
            })
    }

    private fun updateController() {
        // Copies: a later load refills these lists on an IO thread while the controller may still
        // be building its models from them on the main thread.
        mController.setData(user, ArrayList(topModels), ArrayList(banners), ArrayList(bottomModels))
    }

}
