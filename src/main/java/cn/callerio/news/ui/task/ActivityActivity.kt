/*
 * A plain Activity that only shows the activity_activity layout.
 */
package cn.callerio.news.ui.task

import android.app.Activity
import android.os.Bundle
import com.quavanor.wxkd.R

class ActivityActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity)
    }

}
