/*
 * Builds the search screen's rows in one of two modes, fixed at construction. With isSearch true,
 * it shows a search-history header followed by one row per saved keyword; tapping a keyword writes
 * it into the fragment's keyword field and calls applyKeyword. Otherwise it shows one good-article
 * row per result, plus a loading-more row while loading is TRUE, and tapping an article opens
 * WebViewActivity with the same fields the list controller copies. The article list is not read in
 * keyword mode, and the keyword list is not read in article mode.
 */
package cn.callerio.school.ui.sxx.activity;

import android.os.Bundle;
import android.view.View;

import cn.callerio.school.ItemArticleHistoryBindingModel_;
import cn.callerio.school.ItemGoodArticleBindingModel_;
import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemSearchHistoryBindingModel_;
import cn.callerio.school.model.Article;
import cn.callerio.school.model.SearchArticleKeyword;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.Typed3EpoxyController;
import com.lordenor.wxrd.activity.WebViewActivity;

import java.util.List;

public class SearchArticleController extends Typed3EpoxyController<Boolean, List<Article>, List<SearchArticleKeyword>> {
    @AutoModel
    ItemLoadingMoreBindingModel_ loading;
    @AutoModel
    ItemSearchHistoryBindingModel_ searchHistoryBindingModel_;


    private boolean isSearch;

    public SearchArticleFragment mFragment;

    /**
     * isSearch is unboxed into the primitive field, so passing null throws a NullPointerException.
     */
    public SearchArticleController(SearchArticleFragment fragment, Boolean isSearch) {
        mFragment = fragment;
        this.isSearch = isSearch;
    }

    /**
     * applyKeyword takes no argument, so the chosen keyword reaches it only through the fragment
     * field set on the line before.
     */
    private void selectKeyword(SearchArticleKeyword keyword,ItemArticleHistoryBindingModel_ model, DataBindingEpoxyModel.DataBindingHolder holder, View v, int position){
        mFragment.keyword = keyword.getKeyword();
        mFragment.applyKeyword();
    }

    /**
     * Uses the fragment's activity as the launch context; from and ctype are always set to the
     * same fixed values, and catname is always empty.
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
        WebViewActivity.launch(mFragment.getActivity(), bundle);
    }

    @Override
    protected void buildModels(Boolean isLoading, List<Article> articles, List<SearchArticleKeyword> searchArticleKeywords) {
        if (isSearch) {
            // The header is an AutoModel, so the controller supplies its instance rather than this
            // method creating one.
            searchHistoryBindingModel_.addTo(this);
            for (SearchArticleKeyword searchArticleKeyword : searchArticleKeywords) {

                // Each row's id is its keyword text.
                new ItemArticleHistoryBindingModel_()
                        .id(searchArticleKeyword.getKeyword())
                        .onModelClick(((model, holder, v, position) -> selectKeyword(searchArticleKeyword, model, holder, v, position)))
                        .text(searchArticleKeyword.getKeyword())
                        .addTo(this);
            }
        } else {
            for (Article article : articles) {

                new ItemGoodArticleBindingModel_()
                        .clickListenerModel(((model, holder, v, position) -> openArticle(article, model, holder, v, position)))
                        .id(article.getArticle_id()).setArticle(article).addTo(this);

            }
            // The loading row appears only in article mode and only for a TRUE flag; a null flag
            // counts as false.
            loading.addIf(Boolean.TRUE.equals(isLoading), this);
        }
    }
}
