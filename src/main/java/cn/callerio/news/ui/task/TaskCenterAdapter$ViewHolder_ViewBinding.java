/*
 * Links a task row's ViewHolder fields to views found by id in the row view, and clears them again
 * later. The constructor fills each field through Butterknife's required lookup, which fails and
 * names the field when the id is missing or the view has another type. unbind may run only once;
 * afterwards the holder keeps no views.
 */
package cn.callerio.news.ui.task;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;

public class TaskCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskCenterAdapter.ViewHolder target;

  @UiThread
  public TaskCenterAdapter$ViewHolder_ViewBinding(TaskCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'name'", TextView.class);
    // ll_container is bound as a plain View, so it gets no type check.
    target.ll_container = Utils.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
    target.taskPrize = Utils.findRequiredViewAsType(source, R.id.tv_task_cold, "field 'taskPrize'", TextView.class);
    // This view is taken as a TextView because the adapter sets its arrow as a compound drawable.
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'tvArrow'", TextView.class);
    target.taskItem = Utils.findRequiredViewAsType(source, R.id.dl_task_item, "field 'taskItem'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvDetailLook = Utils.findRequiredViewAsType(source, R.id.tv_detail_look, "field 'tvDetailLook'", RoundTextView.class);
    target.rlDetails = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.ll_container = null;
    target.tvTaskCount = null;
    target.taskPrize = null;
    target.tvArrow = null;
    target.taskItem = null;
    target.tvDetail = null;
    target.tvDetailLook = null;
    target.rlDetails = null;
  }
}
