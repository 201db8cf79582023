/*
 * Binds TextAlignmentPopup's three ImageView fields to views found by id under the popup's content
 * view; unbind sets them back to null.
 */
package com.quavanor.wxkd.ugc.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class TextAlignmentPopup_ViewBinding implements Unbinder {
  private TextAlignmentPopup target;

  @UiThread
  public TextAlignmentPopup_ViewBinding(TextAlignmentPopup target, View source) {
    this.target = target;

    // Throws if an id is missing or the view is not an ImageView, and names the field in the
    // message.
    target.ivTextEditorLeft = Utils.findRequiredViewAsType(source, R.id.iv_text_editor_left, "field 'ivTextEditorLeft'", ImageView.class);
    target.ivTextEditorMid = Utils.findRequiredViewAsType(source, R.id.iv_text_editor_mid, "field 'ivTextEditorMid'", ImageView.class);
    target.ivTextEditorRight = Utils.findRequiredViewAsType(source, R.id.iv_text_editor_right, "field 'ivTextEditorRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextAlignmentPopup target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTextEditorLeft = null;
    target.ivTextEditorMid = null;
    target.ivTextEditorRight = null;
  }
}
