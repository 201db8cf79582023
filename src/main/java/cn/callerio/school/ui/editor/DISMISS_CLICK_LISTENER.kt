/*
 * Shared dialog button listener that just dismisses its own dialog.
 */
package cn.callerio.school.ui.editor

import android.content.DialogInterface

internal val DISMISS_CLICK_LISTENER = DialogInterface.OnClickListener { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
