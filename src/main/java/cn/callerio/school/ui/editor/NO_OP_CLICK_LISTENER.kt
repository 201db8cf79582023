/*
 * Dialog button listener that does nothing beyond the dialog's own closing.
 */
package cn.callerio.school.ui.editor

import android.content.DialogInterface

internal val NO_OP_CLICK_LISTENER = DialogInterface.OnClickListener { _, _ ->  }
