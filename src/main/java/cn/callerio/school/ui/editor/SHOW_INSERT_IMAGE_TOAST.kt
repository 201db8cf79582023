/*
 * Runnable that shows a custom toast asking for at least one inserted image.
 */
package cn.callerio.school.ui.editor

import com.lordenor.wxrd.util.ToastUtils

internal val SHOW_INSERT_IMAGE_TOAST = Runnable {
    ToastUtils.showCustomToast("至少插入一张图片")
}
