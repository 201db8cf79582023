/*
 * Shows a two-tab favorites screen on a shared pager layout. It hides the confirm button and
 * team-detail row that this screen does not use, then builds tab titles and fragments in matching
 * order and hands both to the pager adapter. The tab strip is linked to the pager only in a posted
 * task. On destroy, it resets a static flag on MagicIndicatorActivity.
 */
package cn.callerio.league

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.hideView
import cn.callerio.school.R
import cn.callerio.school.ui.sxx.activity.SimpleFragmentPagerAdapter
import cn.callerio.school.ui.sxx.activity.SxxActivityFragment
import cn.callerio.school.ui.usercenter.MyFavoriteFragment
import com.flyco.roundview.RoundTextView
import com.google.android.material.tabs.TabLayout
import com.lordenor.wxrd.widget.CustomViewPager

/**
 * @Despciption 我的收藏
 */
class MyCollectActivity : BaseActivity() {

    var selectedTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magicindicator)
        findViewById<RoundTextView>(R.id.tvSure).hideView()
        findViewById<LinearLayout>(R.id.ll_team_detail).hideView()
        setTitleBarTitle("我的收藏")
        // Titles and fragments are added in the same order, so "文章" sits beside MyFavoriteFragment
        // and "活动" beside SxxActivityFragment; reordering one list without the other mismatches
        // the tabs.
        val list = ArrayList<String>()
        val fragmentList = ArrayList<Fragment>()
        list.add("文章")
        list.add("活动")
        fragmentList.add(MyFavoriteFragment())
        fragmentList.add(SxxActivityFragment.newInstance(2))

        findViewById<CustomViewPager>(R.id.viewPager).adapter = SimpleFragmentPagerAdapter(supportFragmentManager, fragmentList, list)
        // The link runs in a posted task, so it happens after the adapter set above is in place
        // and the tab view has been queued for layout.
        findViewById<TabLayout>(R.id.magicIndicator).post {
            findViewById<TabLayout>(R.id.magicIndicator).setupWithViewPager(findViewById(R.id.viewPager))
            findViewById<TabLayout>(R.id.magicIndicator).setTabIndicatorFullWidth(false)
        }
    }

    override fun onDestroy() {
        // The shared flag is cleared before the base class teardown runs.
        MagicIndicatorActivity.isGuideShown = false
        super.onDestroy()
    }

}
