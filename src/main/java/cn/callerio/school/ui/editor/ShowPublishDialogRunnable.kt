package cn.callerio.school.ui.editor

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Warns about title length before publishing; going on opens the publish settings with the
 * constructor's title.
 */
internal class ShowPublishDialogRunnable(private val activity: NewEditorActivity, private val title: String) : Runnable {
    override fun run() {
        AlertDialog.Builder(activity)
                .setMessage("文章标题大于10字时，文章会推荐到首页上展示。")
                .setNegativeButton("继续发布") { dialogInterface: DialogInterface, _: Int ->
                    // The result comes back to the activity under ATTR_REQUEST_CODE.
                    activity.startActivityForResult(activity.newAttrIntent(title), NewEditorActivity.ATTR_REQUEST_CODE)
                    dialogInterface.dismiss() }
                .setPositiveButton("修改标题") { dialogInterface: DialogInterface, _: Int ->
                    activity.mWebView.post {
                        activity.mWebView.execJavaScriptFromString("Maleskine.title().focus();")
                        activity.mWebView.execJavaScriptFromString("Maleskine.setTitleSelection();")
                    }
                    dialogInterface.dismiss() }
                .show()
    }
}
