/*
 * Screen that lists academies under a parent id taken from the launching intent. onCreate sets up
 * the toolbar, reads the id and attaches an AcademyController to the list before it calls
 * loadAcademies. The callback writes to that controller, so this order must hold. The request runs
 * on the io scheduler and its result arrives on the main thread. There the academies list is
 * replaced and handed to the controller. Failures go to AcademyErrorHandler and leave the current
 * list as it was.
 */
package cn.callerio.school.ui.login

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.databinding.ActivityAcademyBinding
import cn.callerio.school.model.Academy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AcademyActivity : AppCompatActivity() {

    private val academies = ArrayList<Academy>()
    /**
     * Stays -1 when the intent has no "id" extra, and that -1 is then sent unchanged to
     * getAcademy.
     */
    private var parentId:Int = -1

    private fun loadAcademies(){
        ApiService.instance
                .getAcademy(parentId,"")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer {
                    // Clearing first makes each response replace the earlier rows instead of
                    // adding to them.
                    academies.clear()
                    academies.addAll(it.items)
                    bindData()
                }, AcademyErrorHandler)
    }

    private fun bindData() {
        academyController.setData(academies)
    }

    /**
     * Assigned in onCreate before loadAcademies runs; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var academyController : AcademyController

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        val binding : ActivityAcademyBinding = DataBindingUtil.setContentView(this, R.layout.activity_academy)
        setSupportActionBar(binding.toolbar!!.toolbar)
        // The built-in title is hidden so that only the custom tvTitle text shows.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_gf_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar!!.tvTitle.text = "选择院系"
        parentId = intent.getIntExtra("id",-1)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        academyController = AcademyController(this)
        binding.recyclerView.setController(academyController)
        loadAcademies()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like back, but the call still falls through and returns super's
        // result.
        when (item!!.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
