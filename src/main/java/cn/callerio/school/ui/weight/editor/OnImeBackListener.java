/*
 * Callback that EditTextWithKeyBackListener calls when the back key is released.
 */
package cn.callerio.school.ui.weight.editor;

public interface OnImeBackListener {

  void onImeBack();
}
