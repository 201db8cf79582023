/*
 * Runnable that shows a custom toast asking the user to enter content.
 */
package cn.callerio.school.ui.editor

import com.lordenor.wxrd.util.ToastUtils

internal val SHOW_INPUT_CONTENT_TOAST = Runnable {
    ToastUtils.showCustomToast("请输入内容")
}
