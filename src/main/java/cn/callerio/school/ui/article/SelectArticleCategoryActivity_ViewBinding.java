/*
 * Binds four views of the select-category screen onto fields of its activity and clears them
 * again. Construction looks each view up by id under a root view, which is either the view passed
 * in or the window's decor view. unbind nulls those fields and drops the activity reference, so it
 * can succeed only once per binding.
 */
package cn.callerio.school.ui.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;

public class SelectArticleCategoryActivity_ViewBinding implements Unbinder {
  private SelectArticleCategoryActivity target;

  @UiThread
  public SelectArticleCategoryActivity_ViewBinding(SelectArticleCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectArticleCategoryActivity_ViewBinding(SelectArticleCategoryActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // only labels that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", StateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectArticleCategoryActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mStateView = null;
    target.mRecyclerView = null;
  }
}
