/*
 * Builds the rows of a team's details list from four inputs: a loading flag, an empty flag, the
 * team info and the team's articles. Each build adds rows in a fixed order: the header, then one
 * row per article keyed by the article's id, then the empty placeholder if the empty flag is set,
 * and last the loading row if the loading flag is set. Row clicks go to private handlers that open
 * the member list, open an article in the web view screen, or open the article editor after a
 * login check. The header, empty and loading rows live in auto-managed fields that the helper
 * class refills with fixed-id instances before each build.
 */
package cn.callerio.school.ui.sxx.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.ItemArticleBindingModel_;
import cn.callerio.school.ItemArticleEmptyBindingModel_;
import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemTeamDetailsHeaderBindingModel_;
import cn.callerio.school.model.TeamInfo;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.Typed4EpoxyController;
import com.quavanor.wxkd.moudle.db.UgcArticleModel;
import com.quavanor.wxkd.ugc.PublishArticleActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;

import java.util.List;

public class SxxTeamDetailsController extends Typed4EpoxyController<Boolean, Boolean, TeamInfo, List<UgcArticleModel>> {
    /**
     * Used as the context for every screen these click handlers start.
     */
    public FragmentActivity mActivity;
    /**
     * Fixed at construction and copied into the header row on every build.
     */
    private boolean isSchool;

    public SxxTeamDetailsController(FragmentActivity activity, boolean isSchool) {
        mActivity = activity;
        this.isSchool = isSchool;
    }

    /**
     * These three fields must not be assigned or have their ids changed by this class, because the
     * helper checks them on each reset and throws if they differ.
     */
    @AutoModel
    ItemLoadingMoreBindingModel_ loading;
    @AutoModel
    ItemArticleEmptyBindingModel_ empty;
    @AutoModel
    ItemTeamDetailsHeaderBindingModel_ header;

    /**
     * Does nothing when the team has not loaded yet or when isNotInTeam is true. Otherwise it
     * passes the team id under the key "id" to TeamMemberListFragment, which is hosted by
     * MoreActivity.
     */
    private void openTeamMembers(ItemTeamDetailsHeaderBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View view, int position) {
        if(model.getTeam() != null && !model.getTeam().isNotInTeam()){
            String id = model.getTeam().getId();
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            MoreActivity.startFragmentClass(mActivity, TeamMemberListFragment.class,bundle);
        }
    }

    /**
     * Copies the clicked row's UgcArticleModel into an Article, using fixed values for from, ctype
     * and catname, and passes it to WebViewActivity under the key "item".
     */
    private void openArticle(ItemArticleBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View view, int position) {
        UgcArticleModel article = model.getArticle();
        Article item = new Article();
        item.title = article.title;
        item.id = article.article_id;
        item.from = 31;
        item.url = article.url;
        item.catname = "";
        item.ctype = 5;

        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        WebViewActivity.launch(mActivity, bundle);

    }

    /**
     * The preference write comes before the login check, so the value 2 is stored even when the
     * user is not logged in and the method returns early.
     */
    private void publishArticle(ItemArticleEmptyBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View view, int position) {
        SP2Util.putInt("VARIABLE",2);
        if (LoginHelper.isNotLoggedIn(mActivity)){
            return;
        }
        PublishArticleActivity.openEditorForType(mActivity, 30, 1);
    }

    @Override
    protected void buildModels(Boolean isLoading, Boolean isEmpty, TeamInfo teamInfo, List<UgcArticleModel> articles) {
        header.setTeam(teamInfo).setIsSchool(isSchool)
                .setModelClickListener((model, holder, view, position) -> {
                    openTeamMembers(model, holder, view, position);
                })
                .addTo(this);
        for (UgcArticleModel article : articles) {
            new ItemArticleBindingModel_()
                    .modelClickListener((model, holder, view, position) -> {
                        openArticle(model, holder, view, position);
                    })
                    .id(article.id)
                    .article(article)
                    .addTo(this);
        }

        // The visibility flag is true only when the team has loaded and isNotInTeam is false, so
        // users outside the team do not get the publish action.
        empty.onModelClick((model, holder, view, position) -> {
            publishArticle(model, holder, view, position);
        })
                .visibility(teamInfo!=null && !teamInfo.isNotInTeam())
                .addIf(isEmpty, this);


        // Added last so the spinner always appears below the article rows.
        loading.addIf(isLoading, this);

    }
}
