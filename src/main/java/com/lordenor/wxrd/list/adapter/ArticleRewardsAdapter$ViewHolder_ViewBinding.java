/*
 * Fills the three view fields of a reward row holder from its item view by id, and clears them
 * again on unbind.
 */
package com.lordenor.wxrd.list.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.CircleImageView;

public class ArticleRewardsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ArticleRewardsAdapter.ViewHolder holder;

    @UiThread
    public ArticleRewardsAdapter$ViewHolder_ViewBinding(ArticleRewardsAdapter.ViewHolder target, View source) {
        this.holder = target;
        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name is only used in that error message.
        target.ivUserCover = Utils.findRequiredViewAsType(source, R.id.iv_user_cover, "field 'ivUserCover'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleRewardsAdapter.ViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The held target is cleared first, so a second unbind finds null and throws. The fields
        // are nulled so the holder no longer keeps its views.
        this.holder = null;
        target.ivUserCover = null;
        target.tvName = null;
        target.tvReward = null;
    }
}
