/*
 * Handles the discard choice from the editor's bottom sheet. It closes the sheet, then asks for
 * confirmation in a themed alert. The alert's confirm button finishes the activity, and its cancel
 * button does nothing.
 */
package cn.callerio.school.ui.editor

import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.callerio.school.R
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DiscardEditListener(private val activity: NewEditorActivity, private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // Closing the sheet first leaves only the confirmation alert on screen.
        dialog.dismiss()
        var alertDialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.Calypso_Dialog_Alert))
                .setTitle("放弃编辑")
                .setMessage("若放弃编辑，则此次编辑的内容会丢失，并且无法恢复，确定放弃？")
                .setPositiveButton("放弃") { _: DialogInterface, _: Int -> activity.finish() }
                .setNegativeButton("取消", NO_OP_CLICK_LISTENER)
                .create()
        // Button colours are set once the dialog is shown and its buttons exist: confirm is red
        // and cancel uses the secondary font colour.
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.resources.getColor(R.color.second_font_color))
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.resources.getColor(R.color.red_error))
        }
        alertDialog.show()
    }
}
