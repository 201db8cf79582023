/*
 * Phone-binding screen that sets up a back-arrow toolbar with a custom title and inflates a submit
 * menu. Choosing submit starts BindPhoneActivity3 with an empty intent, so nothing from this
 * screen is passed along. This activity is not finished, so it stays underneath the next one.
 */
package cn.callerio.school.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import cn.callerio.school.R
import cn.callerio.school.databinding.ActivityBindPhone2Binding

class BindPhoneActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        val binding : ActivityBindPhone2Binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone2)
        setSupportActionBar(binding.toolbar!!.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_gf_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar!!.tvTitle.text = "绑定手机号"
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_bind_phone, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The parameter is declared nullable, so the !! throws if a null item is ever passed in.
        when (item!!.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_submit -> {
                startActivity(Intent(this, BindPhoneActivity3::class.java))
            }
        }
        // Even handled items return super's result rather than true.
        return super.onOptionsItemSelected(item)
    }
}
