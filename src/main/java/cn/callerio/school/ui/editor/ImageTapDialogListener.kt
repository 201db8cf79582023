/*
 * Acts on a dialog choice about one editor image by running JavaScript in the activity's web view.
 */
package cn.callerio.school.ui.editor

import android.content.DialogInterface
import android.net.Uri
import com.lordenor.wxrd.util.FileUtils
import timber.log.Timber

internal class ImageTapDialogListener(private val activity: NewEditorActivity, private val imageId: String,
                                     private val imageUrl: String?) : DialogInterface.OnClickListener {
    // Option 0 retries the upload of the tapped image, option 1 removes it from the editor
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                // Posted work runs after the dialog is dismissed: the failed mark is cleared, the
                // content URI is resolved to a file path and the file is uploaded again.
                activity.mWebView.post {
                    activity.mWebView.execJavaScriptFromString("ZSSEditor.unmarkImageUploadFailed($imageId);")
                    val path = FileUtils.getRealPathFromUri(Uri.parse(imageUrl), activity.contentResolver)
                    Timber.e("path is %s", path)
                    activity.uploadImageFile(path)
                }
            }
            1 -> activity.mWebView.post { activity.mWebView.execJavaScriptFromString("ZSSEditor.removeImage('$imageId');") }
        }
        // Dismissed for every choice, including values other than 0 and 1.
        dialog.dismiss()
    }
}
