/*
 * Same back-key reporting as the editor package's EditTextWithKeyBackListener, but the listener is
 * the OnImeBackListener of this legacy package, so the two classes don't share listeners.
 */
package cn.callerio.school.ui.weight.editor.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithKeyBackListener extends AppCompatEditText {

  private OnImeBackListener mOnImeBackListener;

  public EditTextWithKeyBackListener(Context context) {
    super(context);
  }

  public EditTextWithKeyBackListener(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EditTextWithKeyBackListener(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Only the up event counts, so each back press calls the listener once.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
        && event.getAction() == KeyEvent.ACTION_UP) {
      if (mOnImeBackListener != null) {
        mOnImeBackListener.onImeBack();
      }
    }
    // Returning the superclass result leaves the key unconsumed, so pre-IME back handling
    // continues.
    return super.onKeyPreIme(keyCode, event);
  }

  public void setOnImeBackListener(OnImeBackListener listener) {
    mOnImeBackListener = listener;
  }

}
