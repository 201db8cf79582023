/*
 * Looks up the toolbar's seven buttons by id in the source view and stores each one, cast to
 * ImageButton, in the matching field of the TextEditorRTToolbar. findRequiredViewAsType throws if
 * any view is missing or is not an ImageButton, and names the field in its message. unbind()
 * reverses this once.
 */
package com.quavanor.wxkd.ugc.editor;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class TextEditorRTToolbar_ViewBinding implements Unbinder {
  private TextEditorRTToolbar target;

  @UiThread
  public TextEditorRTToolbar_ViewBinding(TextEditorRTToolbar target, View source) {
    this.target = target;

    target.buttonUndo = Utils.findRequiredViewAsType(source, R.id.button_undo, "field 'buttonUndo'", ImageButton.class);
    target.buttonRedo = Utils.findRequiredViewAsType(source, R.id.button_redo, "field 'buttonRedo'", ImageButton.class);
    target.buttonImage = Utils.findRequiredViewAsType(source, R.id.button_image, "field 'buttonImage'", ImageButton.class);
    target.buttonBold = Utils.findRequiredViewAsType(source, R.id.button_bold, "field 'buttonBold'", ImageButton.class);
    target.buttonLarge = Utils.findRequiredViewAsType(source, R.id.button_large, "field 'buttonLarge'", ImageButton.class);
    target.buttonCenter = Utils.findRequiredViewAsType(source, R.id.button_center, "field 'buttonCenter'", ImageButton.class);
    target.buttonColor = Utils.findRequiredViewAsType(source, R.id.button_color, "field 'buttonColor'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextEditorRTToolbar target = this.target;
    // unbind() works only once: the first call clears the target reference and all seven fields,
    // and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonUndo = null;
    target.buttonRedo = null;
    target.buttonImage = null;
    target.buttonBold = null;
    target.buttonLarge = null;
    target.buttonCenter = null;
    target.buttonColor = null;
  }
}
