package cn.callerio.school.ui.editor

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import cn.callerio.league.ArticleSetAttrActivity

/**
 * Warns about title length before publishing; the constructor's title is passed on unchanged as a
 * separate argument.
 */
internal class ShowPublishDialogRunnable(private val activity: NewEditorActivity, private val title: String) : Runnable {
    override fun run() {
        AlertDialog.Builder(activity)
                .setMessage("文章标题大于10字时，文章会推荐到首页上展示。")
                .setNegativeButton("继续发布") { dialogInterface: DialogInterface, _: Int ->
                    val articleTitle = activity.formatTitle(activity.getTitleContent())
                    val categoryId = activity.categoryId
                    val sourceType = activity.sourceType
                    val summary = activity.getSummary()
                    // The result comes back to the activity under ARTICLE_SET_ATTR_REQUEST_CODE.
                    activity.startActivityForResult(ArticleSetAttrActivity.newIntent(
                            activity, categoryId, sourceType,
                            articleTitle, summary,
                            title, activity.getImageUrls(), activity.articleId),
                            NewEditorActivity.ARTICLE_SET_ATTR_REQUEST_CODE)
                    dialogInterface.dismiss() }
                .setPositiveButton("修改标题") { dialogInterface: DialogInterface, _: Int ->
                    activity.webView!!.post {
                        activity.webView!!.execJavaScriptFromString("Maleskine.title().focus();")
                        activity.webView!!.execJavaScriptFromString("Maleskine.setTitleSelection();")
                    }
                    dialogInterface.dismiss() }
                .show()
    }
}
