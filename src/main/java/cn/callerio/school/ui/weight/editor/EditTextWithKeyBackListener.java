/*
 * Edit text that reports a released back key to one stored listener before the input method
 * handles the key, while still passing the key on.
 */
package cn.callerio.school.ui.weight.editor;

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
    // Only ACTION_UP is matched, so one back press calls the listener once rather than for both
    // the down and the up event.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
        && event.getAction() == KeyEvent.ACTION_UP) {
      if (mOnImeBackListener != null) {
        mOnImeBackListener.onImeBack();
      }
    }
    // The event is not consumed here; the superclass result is returned, so normal pre-IME back
    // handling goes on.
    return super.onKeyPreIme(keyCode, event);
  }

  public void setOnImeBackListener(OnImeBackListener listener) {
    mOnImeBackListener = listener;
  }

}
