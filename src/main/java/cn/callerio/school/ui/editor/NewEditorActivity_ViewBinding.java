/*
 * ButterKnife Unbinder for NewEditorActivity. The constructor assigns the web view, toolbar, two
 * title views and three format toggle buttons to the activity's fields. It also attaches
 * debouncing click listeners that call insertImage, bold, insertLink and toggleSoftInput. Each
 * clicked view is kept in its own field so unbind() can detach its listener after nulling the
 * activity fields. The keyboard button gets a listener but no activity field.
 */
package cn.callerio.school.ui.editor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.editor.legacy.EditorWebViewAbstract;

public final class NewEditorActivity_ViewBinding implements Unbinder {
  private NewEditorActivity target;

  /**
   * Kept only so unbind() can remove the listener set in the constructor; the other three view
   * fields serve the same purpose.
   */
  private View imageButtonView;

  private View boldButtonView;

  private View linkButtonView;

  private View keyboardButtonView;

  @UiThread
  public NewEditorActivity_ViewBinding(NewEditorActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEditorActivity_ViewBinding(final NewEditorActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", EditorWebViewAbstract.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    target.mTitleTextView1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTitleTextView1'", Button.class);
    // The lookup and the type check are split so one view can serve both the field and the click
    // method. The message names both, so a missing id reports each binding that needed it.
    view = Utils.findRequiredView(source, R.id.format_bar_button_image, "field 'mImageButton' and method 'insertImage'");
    target.mImageButton = Utils.castView(view, R.id.format_bar_button_image, "field 'mImageButton'", ToggleButton.class);
    imageButtonView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls insertImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.insertImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.format_bar_button_bold, "field 'mBoldButton' and method 'bold'");
    target.mBoldButton = Utils.castView(view, R.id.format_bar_button_bold, "field 'mBoldButton'", ToggleButton.class);
    boldButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bold();
      }
    });
    view = Utils.findRequiredView(source, R.id.format_bar_button_link, "field 'mLinkButton' and method 'insertLink'");
    target.mLinkButton = Utils.castView(view, R.id.format_bar_button_link, "field 'mLinkButton'", ToggleButton.class);
    linkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.insertLink();
      }
    });
    // This view is looked up only to attach the toggleSoftInput listener, so no cast or field
    // assignment follows.
    view = Utils.findRequiredView(source, R.id.btn_keyboard, "method 'toggleSoftInput'");
    keyboardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toggleSoftInput();
      }
    });
  }

  @Override
  public void unbind() {
    NewEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mTitleTextView1 = null;
    target.mImageButton = null;
    target.mBoldButton = null;
    target.mLinkButton = null;

    // Each listener is cleared before its view reference is dropped, so the views can no longer
    // call back into the unbound activity.
    imageButtonView.setOnClickListener(null);
    imageButtonView = null;
    boldButtonView.setOnClickListener(null);
    boldButtonView = null;
    linkButtonView.setOnClickListener(null);
    linkButtonView = null;
    keyboardButtonView.setOnClickListener(null);
    keyboardButtonView = null;
  }
}
