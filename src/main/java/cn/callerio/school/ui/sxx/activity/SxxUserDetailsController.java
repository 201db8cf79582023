/*
 * Builds the rows of a user profile list: the user header first, then a full-width row per article
 * keyed by article id, then the empty placeholder if the empty flag is set, then the loading row.
 * Clicking an article opens it in the web view screen. Clicking the empty row opens the article
 * editor, but only after a login check passes. The header, empty and loading rows are auto-managed
 * fields that the helper refills with fixed-id instances before each build.
 */
package cn.callerio.school.ui.sxx.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.ItemArticleBindingModel_;
import cn.callerio.school.ItemArticleEmptyBindingModel_;
import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemSxxUserDetailsHeaderBindingModel_;
import cn.callerio.school.model.SxxUser;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.Typed4EpoxyController;
import com.quavanor.wxkd.moudle.db.UgcArticleModel;
import com.quavanor.wxkd.ugc.PublishArticleActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;

import java.util.List;

public class SxxUserDetailsController extends Typed4EpoxyController<Boolean, Boolean, SxxUser, List<UgcArticleModel>> {
    public FragmentActivity mActivity;

    public SxxUserDetailsController(FragmentActivity activity) {
        mActivity = activity;
    }


    @AutoModel
    ItemArticleEmptyBindingModel_ empty;
    @AutoModel
    ItemSxxUserDetailsHeaderBindingModel_ header;
    @AutoModel
    ItemLoadingMoreBindingModel_ loading;

    /**
     * Copies the UgcArticleModel into an Article with fixed from and ctype values and an empty
     * catname, and passes it to WebViewActivity under the key "item".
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
     * Stores 2 under the preference key "VARIABLE" before the login check, so the value is written
     * even when the method returns early.
     */
    private void publishArticle(ItemArticleEmptyBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View view, int position) {
        SP2Util.putInt("VARIABLE",2);
        if (LoginHelper.isNotLoggedIn(mActivity)) return;
        PublishArticleActivity.openEditorForType(mActivity, 30, 1);
    }


    @Override
    protected void buildModels(Boolean isLoading,Boolean isEmpty, SxxUser user, List<UgcArticleModel> articles) {
        header.setUser(user).addTo(this);
        for (UgcArticleModel article : articles) {
            new ItemArticleBindingModel_()
                    .id(article.id)
                    .article(article)
                    .modelClickListener((model, holder, view, position) -> {
                        openArticle(model, holder, view, position);
                    })
                    // each article spans the full width
                    .spanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                    .addTo(this);
        }
        empty.onModelClick((model, holder, view, position) -> {
            publishArticle(model, holder, view, position);
        })
                .visibility(user!=null && user.getUid().equals(App.getAppUserId()))
                .addIf(isEmpty, this);
        // Added last so the spinner sits below every other row.
        loading.addIf(isLoading,this);
    }
}
