package cn.callerio.school.ui.editor

import android.content.DialogInterface
import android.net.Uri
import org.wordpress.android.util.MediaUtils
import timber.log.Timber

internal class ImageTapDialogListener(private val activity: NewEditorActivity, private val imageId: String,
                                     private val imageUrl: String?) : DialogInterface.OnClickListener {
    // Option 0 retries the upload of the tapped image, option 1 removes it from the editor
    override fun onClick(di: DialogInterface, i: Int) {
        when (i) {
            0 -> {
                activity.webView!!.post {
                    // Clears the failed mark before uploading again; imageId goes into the script
                    // unquoted.
                    activity.webView!!.execJavaScriptFromString("ZSSEditor.unmarkImageUploadFailed($imageId);")
                    val path = MediaUtils.p(activity, Uri.parse(imageUrl))
                    Timber.e("path is %s", path)
                    activity.uploadImage(path)
                }
            }
            // Here the id is quoted as a string literal.
            1 -> activity.webView!!.post { activity.webView!!.execJavaScriptFromString("ZSSEditor.removeImage('$imageId');") }
        }
        // Every choice, including other indices, closes the dialog.
        di.dismiss()
    }
}
