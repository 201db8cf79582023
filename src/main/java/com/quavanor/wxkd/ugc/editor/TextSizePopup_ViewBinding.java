/*
 * Binds the three size image views of a TextSizePopup by id from the given source view and casts
 * each one to ImageView; findRequiredViewAsType throws if a view is missing or is of another type.
 */
package com.quavanor.wxkd.ugc.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class TextSizePopup_ViewBinding implements Unbinder {
  private TextSizePopup target;

  @UiThread
  public TextSizePopup_ViewBinding(TextSizePopup target, View source) {
    this.target = target;

    target.ivTextEditorSize1 = Utils.findRequiredViewAsType(source, R.id.iv_text_editor_size1, "field 'ivTextEditorSize1'", ImageView.class);
    target.ivTextEditorSize2 = Utils.findRequiredViewAsType(source, R.id.iv_text_editor_size2, "field 'ivTextEditorSize2'", ImageView.class);
    target.ivTextEditorSize3 = Utils.findRequiredViewAsType(source, R.id.iv_text_editor_size3, "field 'ivTextEditorSize3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSizePopup target = this.target;
    // A second unbind() throws here; the first drops the target reference and nulls the three view
    // fields, so the popup no longer holds them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTextEditorSize1 = null;
    target.ivTextEditorSize2 = null;
    target.ivTextEditorSize3 = null;
  }
}
