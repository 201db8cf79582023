/*
 * Click listener that closes the bottom sheet it was built with, whatever view is clicked.
 */
package cn.callerio.school.ui.editor

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissSheetListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
