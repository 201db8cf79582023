/*
 * A MyFragment whose view is only the inflated fragment_recyclerview layout. onActivityCreated and
 * onDestroyView only call their super methods, so no list or adapter is set up here.
 */
package cn.callerio.news.ui.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavanor.wxkd.R
import com.lordenor.wxrd.ui.MyFragment

class SpecialEventListFragment : MyFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's view is attached to the container later.
        return inflater.inflate(R.layout.fragment_recyclerview, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
