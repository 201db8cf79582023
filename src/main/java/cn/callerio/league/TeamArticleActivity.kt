/*
 * Shows a team's article list by hosting an ArticleReportFragment in the shared fragment
 * container. Callers launch it through start, which packs the type and id into the intent.
 * onCreate builds the fragment from the id with an empty first argument.
 */
package cn.callerio.league

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.manager.ArticleReportFragment
import cn.callerio.school.R
import com.lordenor.wxrd.util.FragmentUtils

class TeamArticleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setTitleBarTitle("团队文章列表")
        // The id extra is required: the !! below throws if the activity was started without going
        // through start.
        val id = intent.getStringExtra(idKey)
        val fragment = ArticleReportFragment.newInstance("",id!!)
        FragmentUtils.addFragmentToManager(supportFragmentManager, fragment, R.id.fragment_container, false)
    }

    companion object {
        private const val typeKey = "type"
        private const val idKey = "id"
        fun start(context: Context,type:String,id:String) {
            val intent = Intent(context, TeamArticleActivity::class.java)
            intent.putExtra(typeKey,type)
            intent.putExtra(idKey,id)
            context.startActivity(intent)
        }
    }
}
