/*
 * Builds the rows of a team member list: one row per user, then the empty placeholder if the empty
 * flag is set, then a full-width loading row if the loading flag is set. The header auto model is
 * never added to the list.
 */
package cn.callerio.school.ui.sxx.activity;

import androidx.fragment.app.FragmentActivity;

import cn.callerio.school.ItemArticleEmptyBindingModel_;
import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemSxxUserDetailsHeaderBindingModel_;
import cn.callerio.school.ItemTeamMemberBindingModel_;
import cn.callerio.school.model.SxxUser;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.Typed3EpoxyController;

import java.util.List;

public class SxxTeamMemeberController extends Typed3EpoxyController<Boolean, Boolean, List<SxxUser>> {
    public FragmentActivity mActivity;

    public SxxTeamMemeberController(FragmentActivity activity) {
        mActivity = activity;
    }


    @AutoModel
    ItemArticleEmptyBindingModel_ empty;
    @AutoModel
    ItemSxxUserDetailsHeaderBindingModel_ header;


    @Override
    protected void buildModels(Boolean isLoading, Boolean isEmpty, List<SxxUser> users) {
        // Member rows take their position as their id, so ids run from 0 to n-1 and change when
        // the list order changes.
        int num=0;
        for (SxxUser user : users) {
            new ItemTeamMemberBindingModel_()
                    .id(num)
                    .setUser(user)
                    .addTo(this);
            num++;
        }
        empty.addIf(isEmpty, this);
        // the loading row spans the full width
        new ItemLoadingMoreBindingModel_().id(num)
                .spanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                .addIf(isLoading,this);

    }
}
