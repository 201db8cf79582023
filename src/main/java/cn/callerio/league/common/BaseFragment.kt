/*
 * Base fragment that gives subclasses shared paging fields, a progress dialog, alert and prompt
 * dialogs, activity launching and toasts. onActivityCreated must run before anything reads
 * mContext or mProgressBar, because both are lateinit and are assigned only there. Alert dialogs
 * all go through showAlertDialog. Prompts are wrapped in a LeaguePromptModel and handed to
 * CustomDialog, and every toast overload ends up in the String version.
 */
package cn.callerio.league.common

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import cn.callerio.league.model.LeaguePromptModel
import cn.callerio.school.R

import com.lordenor.wxrd.ui.MyFragment
import com.lordenor.wxrd.ui.dialog.CustomDialog
import com.lordenor.wxrd.util.RunUtils
import com.lordenor.wxrd.util.ToastUtils

abstract class BaseFragment : MyFragment() {

    /**
     * 注意使用
     */
    protected lateinit var mContext: Context

    /**
     * 页码从1开始
     */
    private val firstPage = 1
    protected val pageSize = 10
    /**
     * currentPage, pageSize and pageCount are only declared here, and nothing in this class
     * changes them.
     */
    protected var currentPage = firstPage
    protected lateinit var mProgressBar: ProgressDialog

    protected var pageCount = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the fragment has no Activity at this point; that same Activity is kept as
        // mContext.
        mContext = activity!!
        // Both the back key and taps outside can cancel the progress dialog, so a user can dismiss
        // it while work is still running.
        mProgressBar = ProgressDialog(activity, R.style.MyDialog)
        mProgressBar.setCancelable(true)
        mProgressBar.setCanceledOnTouchOutside(true)
    }


    protected fun showConfirmDialog(message: String, sureListener: DialogInterface.OnClickListener) {
        // Both buttons appear, but the cancel button has no listener, so tapping it only closes
        // the dialog.
        showAlertDialog(message, "取消", "确定", sureListener, null)
    }

    /**
     * 自定义确定按钮文字
     */
    protected fun showCustomSureDialog(message: String, sure: String, sureListener: DialogInterface.OnClickListener) {
        // A null cancel text skips the negative button, which leaves a single button.
        showAlertDialog(message, null, sure, sureListener, null)
    }

    /**
     * 显示Diloag
     *
     * @param cancel         取消按钮文字
     * @param sure           确定按钮文字
     * @param sureListener   确定按钮点击事件
     * @param cancelListener 取消按钮点击事件
     */
    @JvmOverloads
    protected fun showAlertDialog(message: String, cancel: String? = null, sure: String = "确定", sureListener: DialogInterface.OnClickListener? = null, cancelListener: DialogInterface.OnClickListener? = null) {
        val builder = AlertDialog.Builder(activity!!)
        builder.setPositiveButton(sure, sureListener)
        // An empty or null cancel text means there is no negative button at all.
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, cancelListener)
        }
        val dialog = builder.create()
        // Outside taps do not close the dialog but the back key does, and a back-key close runs
        // neither button listener.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.setTitle("提示")
        dialog.setMessage(message)
        dialog.show()
    }

    /**
     * 显示文本
     */
    fun showPrompt(text: String) {
        showPromptModel(LeaguePromptModel(text))
    }

    fun showPromptWithAction(text: String, runnable: Runnable) {
        showPromptModel(LeaguePromptModel(text, runnable))
    }

    fun showPromptModel(promptModel: LeaguePromptModel) {
        CustomDialog.create(activity).showPrompt(promptModel)
    }


    open fun showProgress() {
        // Posted through RunUtils.runOnUiThread, and needs onActivityCreated to have run first.
        RunUtils.runOnUiThread(Runnable { mProgressBar.show() })
    }

    open fun dismissProgress() {
        try {
            // Skips the dismissal once the host Activity is gone or finishing, and any exception
            // is only printed.
            if (activity != null && !activity!!.isFinishing) {
                RunUtils.runOnUiThread(Runnable { mProgressBar.dismiss() })
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmOverloads
    protected fun startNewActivity(cls: Class<*>, isFinish: Boolean = false) {
        try {
            val intent = Intent()
            // Any exception here, including requireActivity throwing when detached, is caught and
            // printed. If startActivity throws, the finish step is skipped and the caller gets no
            // signal.
            intent.setClass(requireActivity(), cls)
            startActivity(intent)
            if (isFinish) {
                activity!!.finish()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    protected fun startNewActivityForResult(cls: Class<*>) {
        val intent = Intent()
        intent.setClass(requireActivity(), cls)
        // Always uses request code 0, and unlike startNewActivity it lets exceptions propagate to
        // the caller.
        startActivityForResult(intent, 0)
    }

    protected fun showToast(resid: Int) {
        showToast(getString(resid))
    }

    protected fun showToast(message: Any) {
        // A String argument resolves to the more specific String overload, not this one, so there
        // is no recursion; other values go through toString.
        showToast(message.toString())
    }

    protected fun showToast(message: String) {
        ToastUtils.showCustomToast(message)
    }
}
