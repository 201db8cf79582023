/*
 * Attaches TextColorPopup's seven swatch ImageViews by id under the popup's content view. Each
 * swatch's clicks go to onViewClicked through DebouncingOnClickListener. The seven blocks repeat
 * one pattern: find the view, cast it into its field, keep the raw view, and set the listener.
 * unbind reverses all of that and can run only once.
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

public class TextColorPopup_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, which is how a second unbind is
   * detected.
   */
  private TextColorPopup target;

  /**
   * The raw view is kept so unbind can remove this swatch's listener after the popup's field has
   * already been nulled.
   */
  private View color1View;

  private View color2View;

  private View color3View;

  private View color4View;

  private View color5View;

  private View color6View;

  private View color7View;

  @UiThread
  public TextColorPopup_ViewBinding(final TextColorPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // method so the failed binding can be identified.
    view = Utils.findRequiredView(source, R.id.rl_text_editor_color_1, "field 'rlTextEditorColor1' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.rlTextEditorColor1 = Utils.castView(view, R.id.rl_text_editor_color_1, "field 'rlTextEditorColor1'", ImageView.class);
    color1View = view;
    // target is final so the anonymous listener can capture it; every swatch calls the same
    // onViewClicked, which tells swatches apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_editor_color_2, "field 'rlTextEditorColor2' and method 'onViewClicked'");
    target.rlTextEditorColor2 = Utils.castView(view, R.id.rl_text_editor_color_2, "field 'rlTextEditorColor2'", ImageView.class);
    color2View = view;
    // Debouncing is shared across these listeners, so a tap on one swatch right after a tap on
    // another is dropped until the main thread runs the posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_editor_color_3, "field 'rlTextEditorColor3' and method 'onViewClicked'");
    target.rlTextEditorColor3 = Utils.castView(view, R.id.rl_text_editor_color_3, "field 'rlTextEditorColor3'", ImageView.class);
    color3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_editor_color_4, "field 'rlTextEditorColor4' and method 'onViewClicked'");
    target.rlTextEditorColor4 = Utils.castView(view, R.id.rl_text_editor_color_4, "field 'rlTextEditorColor4'", ImageView.class);
    color4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_editor_color_5, "field 'rlTextEditorColor5' and method 'onViewClicked'");
    target.rlTextEditorColor5 = Utils.castView(view, R.id.rl_text_editor_color_5, "field 'rlTextEditorColor5'", ImageView.class);
    color5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_editor_color_6, "field 'rlTextEditorColor6' and method 'onViewClicked'");
    target.rlTextEditorColor6 = Utils.castView(view, R.id.rl_text_editor_color_6, "field 'rlTextEditorColor6'", ImageView.class);
    color6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_editor_color_7, "field 'rlTextEditorColor7' and method 'onViewClicked'");
    target.rlTextEditorColor7 = Utils.castView(view, R.id.rl_text_editor_color_7, "field 'rlTextEditorColor7'", ImageView.class);
    color7View = view;
    // The last swatch follows the same pattern; any extra swatch would need a field here, an id in
    // the @OnClick list and matching lines in unbind.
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
    TextColorPopup target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the popup release its swatch views; after this they are reached only
    // through the kept references below.
    target.rlTextEditorColor1 = null;
    target.rlTextEditorColor2 = null;
    target.rlTextEditorColor3 = null;
    target.rlTextEditorColor4 = null;
    target.rlTextEditorColor5 = null;
    target.rlTextEditorColor6 = null;
    target.rlTextEditorColor7 = null;

    // Clearing each listener removes the anonymous class that holds the popup, so the swatch views
    // no longer keep it alive.
    color1View.setOnClickListener(null);
    color1View = null;
    color2View.setOnClickListener(null);
    color2View = null;
    color3View.setOnClickListener(null);
    color3View = null;
    color4View.setOnClickListener(null);
    color4View = null;
    color5View.setOnClickListener(null);
    color5View = null;
    color6View.setOnClickListener(null);
    color6View = null;
    color7View.setOnClickListener(null);
    color7View = null;
  }
}
