/*
 * The constructor looks each view up under the fragment's root and stores it on the fragment. It
 * fails at once when a required id is missing or has another type. unbind clears every field and
 * the click listener, so the fragment holds no views afterwards. unbind may run only once.
 */
package cn.callerio.school.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.flyco.roundview.RoundLinearLayout;
import com.lordenor.wxrd.ui.menu.VerticalTextview;
import com.lordenor.wxrd.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds HomeFragment's @BindView fields and its @OnClick(ll_contribute) handler.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewContribute;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing view throws an IllegalStateException, and the description string names the field
    // in the message.
    target.croutonView = Utils.findRequiredViewAsType(source, R.id.view_crouton, "field 'croutonView'", FrameLayout.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", CustomViewPager.class);
    target.mTabMagicIndicator = Utils.findRequiredViewAsType(source, R.id.rl_tab_layout, "field 'mTabMagicIndicator'", MagicIndicator.class);
    target.rlSearchWeb = Utils.findRequiredViewAsType(source, R.id.search_web, "field 'rlSearchWeb'", RelativeLayout.class);
    target.mHotSearchTextView = Utils.findRequiredViewAsType(source, R.id.textView_hot_search, "field 'mHotSearchTextView'", VerticalTextview.class);
    target.mCloseTip = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseTip'");
    target.mRedPacketTip = Utils.findRequiredViewAsType(source, R.id.ll_red_packet_tip, "field 'mRedPacketTip'", RoundLinearLayout.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ll_contribute, "field 'mContributeLinearLayout' and method 'contribute'");
    // castView checks that the view found really is a LinearLayout.
    target.mContributeLinearLayout = Utils.castView(view, R.id.ll_contribute, "field 'mContributeLinearLayout'", LinearLayout.class);
    viewContribute = view;
    // The debouncing listener ignores a second click until the first has been handled, so a quick
    // double tap calls contribute once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contribute();
      }
    });
    target.mGradRedEnvelope = Utils.findRequiredView(source, R.id.iv_grad_red_envelope, "field 'mGradRedEnvelope'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.croutonView = null;
    target.fake_status_bar = null;
    target.mViewPager = null;
    target.mTabMagicIndicator = null;
    target.rlSearchWeb = null;
    target.mHotSearchTextView = null;
    target.mCloseTip = null;
    target.mRedPacketTip = null;
    target.mContributeLinearLayout = null;
    target.mGradRedEnvelope = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // listener.
    viewContribute.setOnClickListener(null);
    viewContribute = null;
  }
}
