/*
 * Shows enrollment years fetched from the API as a list that YearController renders. onCreate sets
 * up the data-bound layout, a toolbar with a back arrow and the controller, and only then starts
 * loadYears. Each successful response replaces the years list and pushes it to the controller. The
 * subscription is kept so onDestroy can dispose it, and a failure is only logged.
 */
package cn.callerio.school.ui.login

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.databinding.ActivityYearBinding
import cn.callerio.school.model.Year
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class YearActivity : AppCompatActivity() {

    private val years: ArrayList<Year> = ArrayList()

    private lateinit var yearController: YearController
    private var yearsDisposable: Disposable? = null
    private fun loadYears() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // years and the controller are only touched there.
        yearsDisposable = ApiService.instance.getYear()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The list is cleared before it is refilled, so a repeated load replaces the
                // earlier years instead of appending to them.
                years.clear()
                years.addAll(it.items)
                
                submitYears()
            }, {
                Timber.e("get school %s", it.message)
            })
    }

    private fun submitYears() {
        yearController.setData(years)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityYearBinding>(this, R.layout.activity_year)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        val toolbar = binding.toolbar!!
        setSupportActionBar(toolbar.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_gf_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar!!.tvTitle.text = "入学年份"
        // The controller is assigned before loadYears runs, because submitYears reads this
        // lateinit field when the result arrives.
        yearController = YearController(this)
        binding.recyclerView.setController(yearController)
        loadYears()
    }

    override fun onDestroy() {
        // Disposing here cancels a request that is still pending, so a late result never reaches a
        // destroyed activity.
        yearsDisposable?.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item!!.itemId) {
            // The toolbar's up arrow acts like the system back button.
            android.R.id.home -> {
                onBackPressed()
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
