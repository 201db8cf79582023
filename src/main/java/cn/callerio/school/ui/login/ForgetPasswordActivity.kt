/*
 * Screen that only inflates activity_forget_password, with no toolbar, menu or other behavior set
 * up here.
 */
package cn.callerio.school.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.callerio.school.R

class ForgetPasswordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password)
    }
}
