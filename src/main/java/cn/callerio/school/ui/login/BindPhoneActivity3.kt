/*
 * Phone-binding screen opened from BindPhoneActivity's submit action. It only sets its layout and
 * applies the same toolbar setup and title.
 */
package cn.callerio.school.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import cn.callerio.school.R
import cn.callerio.school.databinding.ActivityBindPhone3Binding

class BindPhoneActivity3 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        val binding : ActivityBindPhone3Binding = DataBindingUtil.setContentView(this,R.layout.activity_bind_phone3)
        // The !! makes onCreate throw if the binding's toolbar is null.
        setSupportActionBar(binding.toolbar!!.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_gf_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar!!.tvTitle.text = "绑定手机号"
    }
}
