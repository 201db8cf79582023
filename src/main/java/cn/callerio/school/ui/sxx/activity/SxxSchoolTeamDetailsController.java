/*
 * Builds the list for a team screen: an optional school header, a tip row, one row per team and a
 * trailing loading row. Its data arrives through setData in the order loading flag, empty flag,
 * school info and team list. The fixed rows are AutoModel fields, and the generated helper
 * recreates them with fixed negative ids before every build. Tapping a team opens its details page
 * with the team id and the isSchool flag.
 */
package cn.callerio.school.ui.sxx.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.callerio.news.model.ConfigExplainModel;
import cn.callerio.school.ItemArticleEmptyBindingModel_;
import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemSchoolHeaderBindingModel_;
import cn.callerio.school.ItemTeamBindingModel_;
import cn.callerio.school.ItemTeamTipBindingModel_;
import cn.callerio.school.model.SchoolInfo;
import cn.callerio.school.model.SchoolTeam;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.Typed4EpoxyController;
import com.lordenor.wxrd.activity.MoreActivity;

import java.util.List;

public class SxxSchoolTeamDetailsController extends Typed4EpoxyController<Boolean, Boolean, SchoolInfo, List<SchoolTeam>> {
    public FragmentActivity mActivity;
    /**
     * AutoModel fields must never be assigned by hand. The helper replaces them before each build
     * and throws if they were changed.
     */
    @AutoModel
    ItemLoadingMoreBindingModel_ loading;
    @AutoModel
    ItemSchoolHeaderBindingModel_ header;
    @AutoModel
    ItemArticleEmptyBindingModel_ empty;
    @AutoModel
    ItemTeamTipBindingModel_ tipBindingModel_;
    /**
     * Forwarded to the team details page with each tap.
     */
    private boolean isSchool;

    public SxxSchoolTeamDetailsController(FragmentActivity activity, boolean isSchool) {
        mActivity = activity;
        this.isSchool = isSchool;
    }


    /**
     * The bundle carries the team id under "id" and the flag under "isSchool" for
     * SxxTeamDetailsFragment.
     */
    private void openTeamDetail(SchoolTeam team, ItemTeamBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View view, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("id", team.getTeam_id());
        bundle.putBoolean("isSchool", isSchool);
        MoreActivity.startFragmentClass(mActivity, SxxTeamDetailsFragment.class, bundle);

    }

    @Override
    protected void buildModels(Boolean isLoading, Boolean isEmpty, SchoolInfo schoolInfo, List<SchoolTeam> schoolTeams) {

        // The header is skipped while schoolInfo is null, for example before the school info
        // request returns or when a user's list is shown.
        header
                .schoolInfo(schoolInfo)
                .addIf(schoolInfo != null, this);

        // Always added. The tip text is read from ConfigExplainModel on every build, so a change
        // there appears at the next setData.
        tipBindingModel_.setTip(ConfigExplainModel.get().order_desc)
                .addTo(this);

        for (SchoolTeam team : schoolTeams) {
            // The team id becomes the model id, so each team id should appear only once in the
            // list.
            new ItemTeamBindingModel_()
                    .setOnModelClickListener((model, holder, view, index) -> openTeamDetail(team, model, holder, view, index))
                    .id(team.getTeam_id())
                    .setTeam(team)
                    .addTo(this);
        }

        // The loading row goes last and is shown while isLoading is true.
        loading.addIf(isLoading, this);
    }
}
