/*
 * Binds PublishArticleActivity's title bar and recycler list by looking up each view id in a root
 * view and casting it. On unbind it clears both fields again; each binding may be unbound only
 * once.
 */
package com.quavanor.wxkd.ugc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.TitleBar;

public class PublishArticleActivity_ViewBinding implements Unbinder {
  private PublishArticleActivity target;

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_container, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishArticleActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
