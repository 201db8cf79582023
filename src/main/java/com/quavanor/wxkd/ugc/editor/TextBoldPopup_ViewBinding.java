/*
 * Wires TextBoldPopup's three ImageView fields and routes each one's clicks to onViewClicked
 * through ButterKnife's DebouncingOnClickListener. It keeps its own reference to each view so that
 * unbind can remove the click listeners as well as null the fields.
 */
package com.quavanor.wxkd.ugc.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class TextBoldPopup_ViewBinding implements Unbinder {
  private TextBoldPopup target;

  private View blodView;

  private View xietiView;

  private View underlineView;

  @UiThread
  public TextBoldPopup_ViewBinding(final TextBoldPopup target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first, so the same reference can be cast into the field and
    // also kept for unbind; a missing id throws with the quoted message.
    view = Utils.findRequiredView(source, R.id.iv_text_editor_blod, "field 'ivTextEditorBlod' and method 'onViewClicked'");
    target.ivTextEditorBlod = Utils.castView(view, R.id.iv_text_editor_blod, "field 'ivTextEditorBlod'", ImageView.class);
    blodView = view;
    // The debouncing listener drops further clicks on any bound view until a reset posted to the
    // main thread has run, so a quick double tap cannot flip a style twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_editor_xieti, "field 'ivTextEditorXieti' and method 'onViewClicked'");
    target.ivTextEditorXieti = Utils.castView(view, R.id.iv_text_editor_xieti, "field 'ivTextEditorXieti'", ImageView.class);
    xietiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_editor_underline, "field 'ivTextEditorUnderline' and method 'onViewClicked'");
    target.ivTextEditorUnderline = Utils.castView(view, R.id.iv_text_editor_underline, "field 'ivTextEditorUnderline'", ImageView.class);
    underlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextBoldPopup target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTextEditorBlod = null;
    target.ivTextEditorXieti = null;
    target.ivTextEditorUnderline = null;

    // Removing each listener drops the anonymous class that captured the popup as target, so the
    // view no longer keeps the popup reachable.
    blodView.setOnClickListener(null);
    blodView = null;
    xietiView.setOnClickListener(null);
    xietiView = null;
    underlineView.setOnClickListener(null);
    underlineView = null;
  }
}
