/*
 * Binds ActivityDetailFragment's recycler, tab layout, share, collection and confirm texts and its
 * more icon from a source view hierarchy, and wires three click handlers. The constructor looks up
 * each id as required and casts it where a typed field needs it. It keeps each clicked view in a
 * private field so unbind can detach that view's listener. Both the share text and the more icon
 * call target.share(), and the back view calls target.back(). unbind clears the fragment's fields
 * and listeners, and it may run only once per binding.
 */
package cn.callerio.school.ui.sxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.tabs.TabLayout;

public class ActivityDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs and null afterward, so a second unbind can detect that the
   * bindings are already cleared.
   */
  private ActivityDetailFragment target;

  private View shareView;

  private View moreView;

  private View backView;

  @UiThread
  public ActivityDetailFragment_ViewBinding(final ActivityDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EpoxyRecyclerView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    // Looked up once as a plain View so that the same instance is cast into tvShare and also gets
    // the click listener; the description names both the field and the method for the missing-view
    // error.
    View view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'share'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    // The local view variable is reused; this description string also names share, because the
    // icon triggers the same method as the share text.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'share'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // back has no field on the fragment, so backView is the only reference that lets unbind reach
    // this view's listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTablayout = null;
    target.tvShare = null;
    target.tvCollection = null;
    target.tvSure = null;
    target.iv_more = null;

    // Listeners are removed from the stored views so that the anonymous listeners, which capture
    // target, no longer keep the fragment reachable through its views.
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
