/*
 * Builds one web-view row per URL and gives each row the owning fragment. A row's id joins the URL
 * with its list position, so a URL that appears twice still gets distinct ids; for example, "a" at
 * positions 0 and 2 gives "a0" and "a2".
 */
package cn.callerio.school.ui.sxx.activity;

import cn.callerio.school.ItemWebviewBindingModel_;

import com.airbnb.epoxy.TypedEpoxyController;

import java.util.List;

public class ArticleDetailController extends TypedEpoxyController<List<String>> {
    public ActivityDetailFragment fragment;

    public ArticleDetailController(ActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void buildModels(List<String> urls) {
        int index = 0;
        for (String url : urls) {
            new ItemWebviewBindingModel_()
                    .setFragment(fragment)
                    .id(url + index)
                    .setUrl(url)
                    .addTo(this);
            index ++;
        }
    }

}
