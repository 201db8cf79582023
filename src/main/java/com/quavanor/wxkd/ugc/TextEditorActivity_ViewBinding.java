/*
 * Binds TextEditorActivity's title bar, rich-text editor, scroll container, select-all and link
 * controls, link bar and bottom bar by looking up each id in a root view, and nulls them all on
 * unbind. Every lookup is required, so a layout that lacks any of these ids fails at bind time,
 * with the field named in the message.
 */
package com.quavanor.wxkd.ugc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.onegravity.rteditor.RTEditText;
import com.lordenor.wxrd.widget.TitleBar;

public class TextEditorActivity_ViewBinding implements Unbinder {
  private TextEditorActivity target;

  @UiThread
  public TextEditorActivity_ViewBinding(TextEditorActivity target) {
    // Without a root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextEditorActivity_ViewBinding(TextEditorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_container, "field 'mTitleBar'", TitleBar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.rte_edit_text, "field 'edit'", RTEditText.class);
    target.rteContent = Utils.findRequiredViewAsType(source, R.id.rte_content, "field 'rteContent'", ScrollView.class);
    target.tvTextEditorSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_text_editor_select_all, "field 'tvTextEditorSelectAll'", TextView.class);
    target.rlTextEditorSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_text_editor_select_all, "field 'rlTextEditorSelectAll'", RelativeLayout.class);
    target.textLink = Utils.findRequiredViewAsType(source, R.id.text_link, "field 'textLink'", TextView.class);
    target.rlTextLink = Utils.findRequiredViewAsType(source, R.id.rl_text_link, "field 'rlTextLink'", LinearLayout.class);
    target.linkBar = Utils.findRequiredViewAsType(source, R.id.link_bar, "field 'linkBar'", RelativeLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextEditorActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mTitleBar = null;
    target.edit = null;
    target.rteContent = null;
    target.tvTextEditorSelectAll = null;
    target.rlTextEditorSelectAll = null;
    target.textLink = null;
    target.rlTextLink = null;
    target.linkBar = null;
    target.bottomBar = null;
  }
}
