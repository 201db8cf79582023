/*
 * Provides a base screen that locks portrait orientation, builds a cancelable progress dialog in
 * onCreate and, when hasTitleBar() returns true, places every content layout beneath an inflated
 * TitleBar whose back action finishes the screen. Touch dispatch checks each ACTION_DOWN and hides
 * the soft keyboard when the touch lands outside the focused EditText. The other helpers work on
 * shared widgets: edit-mode toggles keyed on a button's tag, status labels and rejection reasons
 * for audit codes, alert, toast and prompt dialogs, and Intent-based navigation. onCreate must run
 * before the progress helpers, and setContentView must run before any title bar access, because
 * both fields are lateinit.
 */
package cn.callerio.league.common

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import cn.callerio.league.model.LeaguePromptModel
import cn.callerio.school.App
import cn.callerio.school.R

import com.lordenor.wxrd.activity.MyActivity
import com.lordenor.wxrd.ui.dialog.CustomDialog
import com.lordenor.wxrd.util.RunUtils
import com.lordenor.wxrd.util.ToastUtils
import com.lordenor.wxrd.widget.TitleBar

open class BaseActivity : MyActivity() {

    protected val maxCount = 10
    protected val defaultState = 1


    protected var loadingDialog: ProgressDialog? = null
    protected var activity: Activity? = null
    /**
     * The getter always returns the activity itself, so it works even before onCreate assigns the
     * activity field.
     */
    protected val mContext: Activity get() = this
    protected var inflater: LayoutInflater? = null
    protected var state = defaultState
    protected lateinit var mProgressBar: ProgressDialog

    protected lateinit var mTitleBar: TitleBar
    val titleBar: TitleBar get() = mTitleBar
    val titleBarView: TitleBar get() = mTitleBar
    protected var titleStyle: Int = 0

    /**
     * Each read builds a new empty map, so entries put through one read are gone at the next read;
     * keep the returned map in a local variable to fill it and pass it on.
     */
    protected val paramMap: HashMap<String, Any>
        get() = HashMap()

    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun exitPage() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity = this
        inflater = LayoutInflater.from(this)
        // The dialog is created once here and reused by showProgressDialog and
        // dismissProgressDialog, so calling either of them before onCreate throws
        // UninitializedPropertyAccessException. The user can cancel it with back or with a tap
        // outside.
        mProgressBar = ProgressDialog(this, R.style.MyDialog)
        mProgressBar.setCancelable(true)
        mProgressBar.setCanceledOnTouchOutside(true)
    }

    protected lateinit var toolbar: Toolbar

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen, but the item is still passed to super.
        if (item!!.itemId == android.R.id.home) {
            exitPage()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    /** Same lookup as the platform's; a missing id still gives null, as the callers expect. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    override fun onResume() {
        super.onResume()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the start of a gesture is checked, so moves and lifts never hide the keyboard. The
        // event is always passed on afterwards, so the touched view still receives it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (shouldHideKeyboard(v, event)) {
                // v!! cannot fail here, because shouldHideKeyboard returns false for a null view.
                hideKeyboard(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. Example: an EditText at (20,100) sized 200x50 spans x 20..220 and y 100..150; a
     * touch at (50,120) gives false and a touch at (50,300) gives true. The strict comparisons
     * treat a touch exactly on an edge as outside.
     */
    protected open fun shouldHideKeyboard(v: View?, ev: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(ev.x > left && ev.x < right
                    && ev.y > top && ev.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    open fun hasTitleBar(): Boolean {
        return true
    }

    fun showMessageOnView(v: View, message: String) {
    }

    open fun showProgressDialog() {
        RunUtils.runOnUiThread(Runnable { mProgressBar.show() })
    }

    open fun dismissProgressDialog() {
        try {

            // The dismissal is skipped once the activity is finishing. Any exception raised while
            // scheduling it is printed and swallowed instead of being thrown.
            if (!isFinishing) {
                RunUtils.runOnUiThread(Runnable { mProgressBar.dismiss() })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The button's tag holds the mode and must be set by the caller; with no tag, nothing happens.
     * Tag "save" becomes "update", the text becomes 个人信息修改 and the inputs are disabled. Any other
     * tag becomes "save", the text becomes 保存 and the inputs are enabled.
     */
    fun toggleEditMode(btn: Button, vararg view: LineInput) {
        if(btn.tag==null) return
        // The text is chosen from the old tag and the enable flag from the new tag, so the order
        // of these three steps matters.
        btn.text = if ("save" == btn.tag.toString()) "个人信息修改" else "保存"
        btn.tag = if ("save" == btn.tag.toString()) "update" else "save"
        view.forEach { it.setEnable("save" == btn.tag.toString()) }
    }
    /**
     * Uses the same tag cycle as toggleEditMode, but shows 修改报备 in the locked state and switches
     * the inputs with setEnableColor instead of setEnable.
     */
    fun toggleEditModeWithRemark(btn: Button, vararg view: LineInput) {
        if(btn.tag==null) return
        btn.text = if ("save" == btn.tag.toString()) "修改报备" else "保存"
        btn.tag = if ("save" == btn.tag.toString()) "update" else "save"
        view.forEach { it.setEnableColor("save" == btn.tag.toString()) }
    }

    fun setInputsEnabled(enable: Boolean,vararg view: LineInput) {
        view.forEach { it.setEnable(enable) }
    }

    /**
     * Shows the reason only for status 2 with a non-null reason; every other combination calls
     * hideView, so the view never keeps an earlier reason.
     */
    fun showReasonForStatus2(status:Int, tvError: TextView,audit_intro:String?){
        if (status == 2 && audit_intro!=null) {
            tvError.text = "原因:\n${audit_intro}"
            tvError.showView()
        } else
            tvError.hideView()
    }

    /**
     * Works like showReasonForStatus2, but is keyed on status 3.
     */
    fun showReasonForStatus3(status:Int, tvError: TextView,audit_intro:String?){
        if (status == 3 && audit_intro!=null) {
            tvError.text = "原因:\n${audit_intro}"
            tvError.showView()
        } else
            tvError.hideView()
    }

    /**
     * Any status other than the three compared constants leaves the view's label as it was.
     */
    fun applyAuditStatusStyle(status:Int,view: LineInput){
        if(status == L.STATUS_REVIEWING)
            view.setStateColored("申请中", R.color.green)
        else if(status==L.STATUS_PASSED)
            view.setStateColored("审核通过", R.color.green)
        else if(status==L.STATUS_REJECTED)
            view.setStateColored("审核不通过", R.color.grapefruit)
    }

    /**
     * Only codes 0 to 3 change the label, and only 3 uses the grapefruit colour; any other value
     * leaves the previous label in place.
     */
    fun applyReportStatusStyle(status:Int,view: LineInput){
        when(status){
            0 -> view.setStateColored("未报备", R.color.green)
            1 -> view.setStateColored("申请中", R.color.green)
            2 -> view.setStateColored("审核通过", R.color.green)
            3 -> view.setStateColored("审核不通过", R.color.grapefruit)
        }
    }


    /**
     * 隐藏或显示头部标题栏
     */
    fun showTitleBar(show: Boolean) {
        mTitleBar.visibility = if (show) View.VISIBLE else View.GONE
    }


    override fun setContentView(layoutResID: Int) {
        // mTitleBar is set only on this branch. If hasTitleBar() is false, or before
        // setContentView, titleBar, setTitleBarTitle and showTitleBar throw
        // UninitializedPropertyAccessException.
        if (hasTitleBar()) {
            // The vertical container stacks the title bar above the content. Making it clickable
            // lets it consume touches that land on no child.
            val container = LinearLayout(this)
            mTitleBar = View.inflate(this, R.layout.title_bar, null) as TitleBar
            val content = View.inflate(this, layoutResID, null)
            container.setBackgroundResource(R.color.app_bg)
            container.isClickable = true
            container.orientation = LinearLayout.VERTICAL
            container.addView(
                mTitleBar, LinearLayout.LayoutParams.MATCH_PARENT,
                App.getAppDimension(R.dimen.actionBar_Size).toInt()
            )
            // The content fills the space below the fixed-height title bar.
            container.addView(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            super.setContentView(container)
            // The title bar's back action finishes the screen directly, without going through
            // onOptionsItemSelected.
            mTitleBar.setBackListener(View.OnClickListener { finish() })
        } else {
            super.setContentView(layoutResID)
        }

    }

    /**
     * Wraps the view the same way as the layout-id version, but for a view the caller has already
     * built. That view must not have a parent yet, because addView rejects a view that already has
     * one.
     */
    override fun setContentView(view: View) {
        if (hasTitleBar()) {
            val container = LinearLayout(this)
            mTitleBar = View.inflate(this, R.layout.title_bar, null) as TitleBar
            container.setBackgroundResource(R.color.app_bg)
            container.isClickable = true
            container.orientation = LinearLayout.VERTICAL
            container.addView(
                mTitleBar, LinearLayout.LayoutParams.MATCH_PARENT,
                App.getAppDimension(R.dimen.actionBar_Size).toInt()
            )
            container.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            super.setContentView(container)
            mTitleBar.setBackListener(View.OnClickListener { finish() })
        } else {
            super.setContentView(view)
        }
    }

    fun setTitleBarTitle(text: String) {
        mTitleBar.setTitle(text)
    }

    /**
     * Shows a dialog with one button, because no cancel text is passed.
     */
    protected fun showSureDialog(message: String,
                                sure: String,
                                sureListener: DialogInterface.OnClickListener) {
        alert(message, null,sure,sureListener,null)
    }
    protected fun showMessage(message: Any) {
        showToast(message.toString())
    }

    protected fun showConfirmDialog(message: String,
                                    sureListener: DialogInterface.OnClickListener) {
        alert(message, "取消", "确定", sureListener, null)
    }

    @JvmOverloads
    protected fun alert(message: String,
                        cancelText: String? = null,
                        sure: String = "确定",
                        sureListener: DialogInterface.OnClickListener? = null,
                        cacelListener: DialogInterface.OnClickListener? = null) {
        val builder = AlertDialog.Builder(this)
            builder.setPositiveButton(sure,sureListener)
        // A null or empty cancelText leaves the dialog with only the positive button.
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText,cacelListener)
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.setTitle("提示")
        dialog.setMessage(message)
        dialog.show()

    }

    protected fun showToastRes(resid: Int) {
        showToast(getString(resid))
    }

    protected fun showToast(message: String) {
        ToastUtils.showCustomToast(message)
    }

    fun showPrompt(p: LeaguePromptModel){
        CustomDialog.create(this).showPrompt(p)
    }

    fun showPromptText(p: String){
        showPrompt(LeaguePromptModel(p))
    }

    fun showPromptWithAction(p: String, run: Runnable){
        showPrompt(LeaguePromptModel(p,run))
    }

    //start activity
    @JvmOverloads
    protected fun startNewActivity(cls: Class<*>, isFinish:Boolean = false){
        val intent = Intent()
        intent.setClass(this, cls)
        startActivity(intent)
        // Finishing after startActivity removes this screen, so pressing back on the new screen
        // does not return here.
        if(isFinish) finish()

    }

    protected fun startPageForResult(cls: Class<*>) {
        val intent = Intent()
        intent.setClass(this, cls)
        // Always uses request code 0, so results from pages opened this way cannot be told apart;
        // startPageForResultWithCode passes a distinct code.
        startActivityForResult(intent, 0)
    }

    protected fun startPageForResultWithCode(cls: Class<*>, code: Int) {
        val intent = Intent()
        intent.setClass(this, cls)
        startActivityForResult(intent, code)
    }
}
