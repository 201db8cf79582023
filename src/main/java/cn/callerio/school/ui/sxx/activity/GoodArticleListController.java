/*
 * Turns a loading flag and a list of articles into list rows: one good-article row per article,
 * then a loading-more row only while the flag is TRUE. Tapping a row copies the article's title,
 * id, url and cover into a separate Article bean and starts WebViewActivity with that bean in a
 * Bundle under "item". The type given at construction becomes each row's number. The loading and
 * tip fields are AutoModels, which the Epoxy helper re-creates before each build.
 */
package cn.callerio.school.ui.sxx.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.callerio.school.ItemGoodArticleBindingModel_;
import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemTeamTipBindingModel_;
import cn.callerio.school.model.Article;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.Typed2EpoxyController;
import com.lordenor.wxrd.activity.WebViewActivity;

import java.util.List;

public class GoodArticleListController extends Typed2EpoxyController<Boolean, List<Article>> {

    public FragmentActivity mActivity;
    /**
     * Fixed at construction; the fragment passes 0, 1 or 2 depending on its request, and every row
     * receives it through setNumber.
     */
    private int type;

    public GoodArticleListController(FragmentActivity activity, int type) {
        this.mActivity = activity;
        this.type = type;
    }

    @AutoModel
    ItemLoadingMoreBindingModel_ loading;
    @AutoModel
    ItemTeamTipBindingModel_ tipBindingModel_;

    /**
     * Only the article feeds the bean; from and ctype are always set to the same fixed values, and
     * catname is always empty.
     */
    private void openArticle(Article article, ItemGoodArticleBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View v, int position) {
        com.lordenor.wxrd.bean.Article item = new com.lordenor.wxrd.bean.Article();
        item.title = article.getTitle();
        item.id = article.getArticle_id();
        item.from = 31;
        item.url = article.getUrl();
        item.catname = "";
        item.ctype = 5;
        item.thumb = article.getCover_img();
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        WebViewActivity.launch(mActivity, bundle);
    }

    @Override
    protected void buildModels(Boolean isLoading, List<Article> articles) {
        for (Article article : articles) {
            new ItemGoodArticleBindingModel_()
                    .setNumber(type)
                    .clickListenerModel((model, holder, v, position) ->
                            openArticle(article, model, holder, v, position))
                    .id(article.getId()).setArticle(article).addTo(this);
        }
        // Boolean.TRUE.equals treats a null flag as false, so a null isLoading adds no loading
        // row.
        loading.addIf(Boolean.TRUE.equals(isLoading), this);
    }
}
