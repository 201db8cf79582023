/*
 * Shows one screen of a numbered sign-up flow, picked by an integer step passed in the launching
 * Intent. start() puts the step number in the Intent, and onCreate reads it back, defaulting to 1.
 * It then looks up the fragment and title registered under that number and swaps the fragment into
 * the container. The step fragments call start() with their own step plus one, so moving forward
 * stacks a new instance of this activity on top of the previous one instead of replacing the
 * fragment in place.
 */
package com.lordenor.wxrd.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import android.util.SparseArray
import android.view.MenuItem
import android.widget.TextView

import butterknife.ButterKnife

import com.quavanor.wxkd.R
import com.lordenor.wxrd.ui.AdmissionDateSelectFragment
import com.lordenor.wxrd.ui.SignUpStepOneFragment
import com.lordenor.wxrd.ui.SignUpStepThreeFragment
import com.lordenor.wxrd.ui.SignUpStepTwoFragment

class SignUpActivity : AppCompatActivity() {
    private var actionBar: ActionBar? = null

    private var currentStep: Int = 0

    /**
     * Both arrays are keyed by step number 1–4. All four fragments are built on every onCreate,
     * though only one is shown.
     */
    private val fragments = SparseArray<Fragment>()
    private val titles = SparseArray<String>()

    companion object {
        const val stepExtraKey = "EXTRA_STEP"

        fun start(launching: Activity, step: Int) {
            val intent = Intent(launching, SignUpActivity::class.java)
            intent.putExtra(stepExtraKey, step)
            launching.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        ButterKnife.bind(this)

        initToolbar()
        initFragments()
        initTitles()
        // This must run after initFragments and initTitles, because both lookups depend on them. A
        // step outside 1–4 finds no entry in either array.
        currentStep = intent.getIntExtra(stepExtraKey, 1)
        val fragment = fragments[currentStep]
        val title = findViewById<TextView>(R.id.tv_title)
        title!!.setText(titles[currentStep])
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    private fun initFragments() {
        // Each step passed to newInstance equals the fragment's key, so step+1 lands on the next
        // key. For example, the fragment under key 2 requests step 3, the admission-year screen,
        // which takes no step value.
        fragments.put(1, SignUpStepOneFragment.newInstance(1))
        fragments.put(2, SignUpStepTwoFragment.newInstance(2))
        fragments.put(3, AdmissionDateSelectFragment())
        fragments.put(4, SignUpStepThreeFragment.newInstance(4))
    }

    private fun initTitles() {
        // Keys 2 and 4 hold the same title text.
        titles.put(1, "三下乡报名须知")
        titles.put(2, "完善信息")
        titles.put(3, "入学年份")
        titles.put(4, "完善信息")
    }

    /**
     * The visible title comes from tv_title in onCreate, so the toolbar's own title is switched
     * off here.
     */
    private fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        actionBar = supportActionBar
        actionBar!!.setDisplayShowTitleEnabled(false)//隐藏标题
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_gf_back)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Only this step's instance closes. Earlier steps remain on the back stack beneath
                // it.
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


}
