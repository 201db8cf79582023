/*
 * Hosts a tabbed ViewPager of list fragments whose tabs, titles and publish controls are chosen by
 * the integer type extra. The companion starters pack type, sid, team id, page index and guide
 * flag into the Intent, and onCreate reads them back under the same keys. onCreate builds an
 * ordered map of tab title to status code, makes one fragment per entry, and loads team details
 * when a team id is given. Publishing takes one of two paths: checkApplyStatus picks images under
 * request code 200 and onActivityResult forwards them to the publisher, while the bottom button
 * opens the editor directly.
 */
package cn.callerio.league

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.callerio.league.apply.Apply1Activity
import cn.callerio.league.apply.Society2Activity
import cn.callerio.league.apply.Society3Activity
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.common.MyURLSpan
import cn.callerio.league.common.hideView
import cn.callerio.league.manager.ArticleReportFragment
import cn.callerio.league.manager.SignFragment
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.news.utils.SP2Util
import cn.callerio.school.App
import cn.callerio.school.R
import cn.callerio.school.ui.login.LoginByPhoneActivity
import cn.callerio.school.ui.sxx.activity.SxxActivityFragment
import cn.callerio.school.ui.usercenter.team.CommonListActivity

import com.flyco.roundview.RoundTextView
import com.quavanor.wxkd.ugc.PublishArticleActivity
import com.lordenor.wxrd.list.adapter.SimpleFragmentStatePagerAdapter
import com.zhihu.matisse.Matisse

import kotlinx.android.synthetic.main.activity_magicindicator.*

import rx.functions.Action1

class MagicIndicatorActivity : BaseActivity(), ViewPager.OnPageChangeListener {
	
	companion object {
		/**
		 * Extra keys shared by the starters and onCreate; a key must match on both sides or the
		 * value falls back to its default.
		 */
		private const val typeExtraKey = "ja.TYPE"
		private const val sidExtraKey = "ja.SID"
		private val indexExtraKey = "ja.INDEX"
		private var teamIdExtraKey = "ja.TEAM_ID"
		private var guideExtraKey = "guide"
		/**
		 * Exposes the page index key so other code can build its own Intent; onCreate reads the
		 * same key through indexExtraKey.
		 */
		val indexKey: String
			get() = indexExtraKey
		/**
		 * Lives in the companion, so it is shared by every instance: set true when an identity is
		 * picked in showIdentityDialog and reset in onDestroy.
		 */
		var isGuideShown = false
		
		/**
		 * Chains through startActivityWithSid to startActivityWithPage with null sid and team id
		 * and index 0, so the pager opens on its first tab.
		 */
		fun startActivity(context: Context, type: Int) {
			startActivityWithSid(context, type, null, null)
		}
		
		fun startActivityWithSid(context: Context, type: Int, sid: String?, teamId: String?) {
			startActivityWithPage(context, type, sid, teamId, 0)
		}
		
		fun startActivityWithPage(context: Context, type: Int, sid: String?, teamId: String?, index: Int) {
			val intent = Intent(context, MagicIndicatorActivity::class.java)
			intent.putExtra(typeExtraKey, type)
			intent.putExtra(sidExtraKey, sid)
			intent.putExtra(teamIdExtraKey, teamId)
			intent.putExtra(indexKey, index)
			context.startActivity(intent)
		}
		
		/**
		 * Same extras as startActivityWithPage plus the guide boolean.
		 */
		fun startActivityWithGuide(context: Context, type: Int, sid: String?, teamId: String?, index: Int, guide: Boolean) {
			val intent = Intent(context, MagicIndicatorActivity::class.java)
			intent.putExtra(typeExtraKey, type)
			intent.putExtra(sidExtraKey, sid)
			intent.putExtra(teamIdExtraKey, teamId)
			intent.putExtra(indexKey, index)
			intent.putExtra(guideExtraKey, guide)
			context.startActivity(intent)
		}
		
		fun startActivityNewTask(context: Context, type: Int) {
			startActivityNewTaskWithTeam(context, type, null, null)
		}
		
		/**
		 * FLAG_ACTIVITY_NEW_TASK allows a non-Activity context to start this screen; no index
		 * extra is put, so onCreate opens tab 0.
		 */
		fun startActivityNewTaskWithTeam(context: Context, type: Int, sid: String?, teamId: String?) {
			val intent = Intent(context, MagicIndicatorActivity::class.java)
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			intent.putExtra(typeExtraKey, type)
			intent.putExtra(sidExtraKey, sid)
			intent.putExtra(teamIdExtraKey, teamId)
			context.startActivity(intent)
		}
	}
	
	/**
	 * A cached model that is not a passed social unit falls through to the network request, which
	 * re-checks identity and status.
	 */
	private fun checkApplyStatus() {
		val model = LeagueSingleton.current
		// A cached social-unit model in passed status skips the request and opens the image
		// picker straight away. Its result returns under request code 200.
		if (model != null && model.identity == L.IDENTITY_SOCIETY && model.status == L.STATUS_PASSED) {
			PublishArticleActivity.pickImagesWithStorageCheck(this, 200, 3, false)
			SP2Util.putInt("VARIABLE", 1)
			return
		}
		// An empty response is checked before success; a response that is neither only ends up
		// unhandled. On success, items is asserted non-null.
		RestApi.getApiLeagueService().apply().compose(RxSchedulers.io_main()).subscribe(Action1 { model ->
			when {
				model.isEmpty -> showPromptWithAction("您还暂未开通社会单位发布活动的权限", Runnable { })
				model.success -> {
					val data = model.items!!
					// Returning here before the assignment below means this path caches only
					// social-unit models.
					if (data.identity != L.IDENTITY_SOCIETY) {
						showPromptText("非社会单位暂未开通发布活动的权限!")
						return@Action1
					}
					LeagueSingleton.current = data
					// Statuses outside these four cases do nothing.
					when (data.status) {
						L.STATUS_APPLYING -> {
							startNewActivity(Society2Activity::class.java)
						}
						L.STATUS_REVIEWING -> {
							showPromptText("社会单位身份审核中,请耐心等待...")
						}
						L.STATUS_REJECTED -> {
							startNewActivity(Society3Activity::class.java)
						}
						L.STATUS_PASSED -> {
							PublishArticleActivity.pickImagesWithStorageCheck(this@MagicIndicatorActivity, 200, 3, false)
							SP2Util.putInt("VARIABLE", 1)
						}
					}
				}
			}
		}, Action1 { it.printStackTrace() })
	}
	
	/**
	 * Set once in onCreate from the type extra and read again when the bottom button is tapped.
	 */
	var pageType = 0
	
	/**
	 * Characters from start up to, but not including, end get a MyURLSpan carrying an Intent for
	 * the phone login screen. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the
	 * span.
	 */
	private fun createLinkSpan(text: String, start: Int, end: Int): SpannableString {
		val spanString = SpannableString(text)
		val intent = Intent(this, LoginByPhoneActivity::class.java)
		spanString.setSpan(MyURLSpan(intent, Color.parseColor("#3998ff")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		return spanString
	}
	
	private fun loadTeamDetail(teamId: String) {
		RestApi.getApiLeagueService().getTeamDetail(teamId).compose(RxSchedulers.io_main()).subscribe(Action1 { response ->
			val data = response.items
			findViewById<TextView>(R.id.tv_team_name).text = data.name
			findViewById<TextView>(R.id.tv_team_no).text = "团队编号" + data.id
			findViewById<TextView>(R.id.tv_captain).text = "队长：" + data.nickname
			findViewById<TextView>(R.id.tv_school).text = "学校：" + data.school
			// The span length is the count plus one character, so team_num "12" gives "12名 队员"
			// with span 0..3, covering "12名".
			findViewById<TextView>(R.id.tv_member_num).text = createLinkSpan(data.team_num + "名 队员", 0, data.team_num.length + 1)
			findViewById<TextView>(R.id.tv_teach_num).text = createLinkSpan(data.teacher_num + "名 指导老师", 0, data.teacher_num.length + 1)
			// Both labels open the same list with Constants.typeMember; the last argument is true
			// only when the team's uid equals the signed-in user's uid. The id is parsed to Int at
			// click time.
			findViewById<TextView>(R.id.tv_member_num).setOnClickListener { CommonListActivity.startAsLeader(this@MagicIndicatorActivity, Constants.typeMember, data.id.toInt(), data.uid == App.getUserInfo().uid) }
			findViewById<TextView>(R.id.tv_teach_num).setOnClickListener { CommonListActivity.startAsLeader(this@MagicIndicatorActivity, Constants.typeMember, data.id.toInt(), data.uid == App.getUserInfo().uid) }
		}, Action1 {
			it.printStackTrace()
			showPromptText("团队信息加载失败")
		})
	}
	
	private fun checkIdentity() {
		val model = LeagueSingleton.current
		if (model != null && model.identity == L.IDENTITY_SOCIETY) {
		}
	}
	
	fun showIdentityDialog() {
		val builder = AlertDialog.Builder(mContext)
		builder.setTitle("请选择你的身份")
		// Item 0 applies as student and item 1 as teacher; the flag is set before Apply1Activity
		// starts. The cancel button has no listener and only dismisses.
		builder.setItems(R.array.person2, DialogInterface.OnClickListener { _, which ->
			when (which) {
				0 -> {
					isGuideShown = true
					Apply1Activity.startForResult(mContext, L.IDENTITY_STUDENT)
				}
				1 -> {
					isGuideShown = true
					Apply1Activity.startForResult(mContext, L.IDENTITY_TEACHER)
				}
			}
		})
		builder.setNegativeButton("取消", null)
		builder.show()
	}
	
	/**
	 * ViewPager clamps an index outside 0 to count minus 1.
	 */
	fun selectPage(pageIndex: Int) {
		viewPager.currentItem = pageIndex
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Results other than RESULT_OK are ignored.
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				100 -> {
					// Tab 3 exists only when the map has at least four entries; with fewer,
					// ViewPager clamps to the last tab.
					viewPager.currentItem = 3
				}
				200 -> {
					// Matisse.obtainResult reads the picked Uris from the result Intent; they are
					// copied into an ArrayList and passed with type 3.
					PublishArticleActivity.startWithUrisAndType(this, ArrayList(Matisse.obtainResult(data)), 3)
				}
			}
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val guide = intent.getBooleanExtra(guideExtraKey, false)
		// The layout must be set before any findViewById below.
		setContentView(R.layout.activity_magicindicator)
		findViewById<RoundTextView>(R.id.tvSure).setOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View) {
				// pageArticles maps to 1, pageCorrespondentArticles to 2, and every other type to 0.
				// The editor ignores the code and returns under code 100, so its OK result switches
				// to the list tab.
				PublishArticleActivity.openEditorForType(this@MagicIndicatorActivity, 200, if (pageType == Constants.pageArticles) 1 else if (pageType == Constants.pageCorrespondentArticles) 2 else 0)
			}
		})
		// The type defaults to pageActivityManage when the extra is absent.
		pageType = intent.getIntExtra(typeExtraKey, Constants.pageActivityManage)
		val teamId = intent.getStringExtra(teamIdExtraKey)
		if (!TextUtils.isEmpty(teamId))
			loadTeamDetail(teamId!!)
		val map = LinkedHashMap<String, String>()
		val tabs = ArrayList<String>()
		val fragments = ArrayList<Fragment>()
		// LinkedHashMap keeps insertion order, so tab order follows these lines and each value is
		// the status code handed to that tab's fragment. For pageActivityManage that gives five
		// tabs with codes 0, 1, 3, 5, 4.
		when (pageType) {
			Constants.pageActivityManage -> {
				map["全部"] = "0"
				map["待审核"] = "1"
				map["已通过"] = "3"
				map["未通过"] = "5"
				map["草稿"] = "4"
				setTitleBarTitle("活动管理")
				// The menu entry runs the apply check instead of publishing directly.
				titleBarView.addMenuTextWithColor(0, R.string.publish_activity, R.color.green) {
					checkApplyStatus()
				}
				findViewById<RoundTextView>(R.id.tvSure).hideView()
			}
			Constants.pageMyActivities -> {
				map["全部"] = "0"
				map["待审核"] = "1"
				map["已通过"] = "3"
				map["未通过"] = "5"
				setTitleBarTitle("我的活动")
				findViewById<RoundTextView>(R.id.tvSure).hideView()
			}
			Constants.pageCorrespondentArticles -> {
				map["待审核"] = "1"
				map["已发表"] = "3"
				map["草稿"] = "4"
				map["退稿"] = "5"
				setTitleBarTitle("通讯员文章列表")
				val tv = findViewById<RoundTextView>(R.id.tvSure)
				tv.text = "校通讯员投稿"
			}
			Constants.pageTeamDetail -> {
				map["打卡详情"] = "0"
				map["文章报告"] = "1"
				setTitleBarTitle("团队详情")
				findViewById<RoundTextView>(R.id.tvSure).hideView()
				findViewById<LinearLayout>(R.id.ll_team_detail).hideView()
			}
			Constants.pageArticles -> {
				map["待审核"] = "1"
				map["已发表"] = "3"
				map["退稿"] = "5"
				map["草稿"] = "4"
				setTitleBarTitle("文章列表")
				if (LeagueSingleton.current?.identity == null || LeagueSingleton.current?.identity == 0 || LeagueSingleton.current?.identity == L.IDENTITY_TEACHER) {
					checkIdentity()
				} else if (LeagueSingleton.current?.identity == L.IDENTITY_STUDENT) {
					checkIdentity()
				}
			}
			Constants.pageTeamArticles -> setTitleBarTitle("团队文章列表")
		}
		// Tabs and fragments are appended in the same pass, so tab i always titles fragment i. An
		// empty map, as for pageTeamArticles or an unmatched type, yields a pager with no pages.
		for ((key, value) in map) {
			println("$key = $value")
			tabs.add(key)
			when (pageType) {
				Constants.pageActivityManage -> {
					fragments.add(MyLeagueFragment.newInstance(pageType, value))
				}
				Constants.pageMyActivities -> fragments.add(SxxActivityFragment.newInstanceWithStatus(3, value))
				Constants.pageArticles, Constants.pageCorrespondentArticles -> {
					fragments.add(LeagueArticleFragment.newInstance(pageType, value))
				}
				Constants.pageTeamDetail -> {
					val fragment = when (value) {
						"0" -> {
							// pageTeamDetail requires a non-null sid extra, or the assertion
							// throws. Code "0" gives the sign fragment, and every other code, here
							// "1", gives the article report fragment.
							SignFragment.newInstance(intent.getStringExtra("ja.SID")!!)
						}
						else -> {
							ArticleReportFragment.newInstance(value, intent.getStringExtra("ja.SID")!!)
						}
					}
					fragments.add(fragment)
				}
			}
		}
		// The two arrays are parallel, so index i of the titles names index i of the fragments.
		val adapter = SimpleFragmentStatePagerAdapter(supportFragmentManager, fragments.toTypedArray(), tabs.toTypedArray())
		viewPager.adapter = adapter
		viewPager.addOnPageChangeListener(this)
		// With at most five tabs, a limit of 4 keeps every other page within range of any current
		// page, so each fragment stays created after it is built.
		viewPager.offscreenPageLimit = 4
		// The page index extra defaults to 0 when absent.
		viewPager.currentItem = intent.getIntExtra(indexExtraKey, 0)
		// Posting defers the tab setup until the queued message runs, after the adapter above is
		// attached.
		magicIndicator.post {
			magicIndicator.setupWithViewPager(viewPager)
			magicIndicator.isTabIndicatorFullWidth = false
		}
	}
	
	override fun onDestroy() {
		isGuideShown = false
		super.onDestroy()
	}
	
	/**
	 * The three page-change callbacks are registered in onCreate but do nothing.
	 */
	override fun onPageScrollStateChanged(state: Int) {
	}
	
	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
	}
	
	override fun onPageSelected(position: Int) {
	}
}
