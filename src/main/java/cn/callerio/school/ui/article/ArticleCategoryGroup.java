/*
 * Builds an Epoxy model group for a list of categories. Each category becomes one sub-category
 * item model, all of them go into a single GridCarouselModel_, and the group uses the
 * model_article_category_group layout to hold that carousel. Tapping an item sets the hosting
 * activity's result to RESULT_OK, with the tapped category under "data", and finishes the
 * activity.
 */
package cn.callerio.school.ui.article;

import android.app.Activity;
import android.content.Intent;

import cn.callerio.school.ItemSubCategoryBindingModel_;
import cn.callerio.school.R;
import cn.callerio.school.model.ArticleCategory;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;

import java.util.ArrayList;
import java.util.List;

public class ArticleCategoryGroup extends EpoxyModelGroup {

    public ArticleCategoryGroup(Activity activity, List<ArticleCategory> models) {
        super(R.layout.model_article_category_group, buildModels(activity, models));
    }

    /**
     * Called from the constructor before super, which is why it is static. An empty list still
     * yields one carousel with no items.
     */
    private static List<EpoxyModel<?>> buildModels(Activity activity, List<ArticleCategory> models) {
        List<EpoxyModel<?>> result = new ArrayList<>();

        List<EpoxyModel<?>> itemModels = new ArrayList<>();
        // The lambda captures this iteration's category, so each item returns its own category
        // when clicked.
        for (ArticleCategory model : models) {
            itemModels.add(
                    new ItemSubCategoryBindingModel_()
                            .setModelClickListener((model1, object, view, position) -> {
                                // Return the picked category to the caller
                                Intent intent = new Intent();
                                intent.putExtra("data", model);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            })
                            .id(model.getId())
                            .setCategory(model)
            );
        }
        // The fixed id "carousel" is enough because each group holds exactly one carousel.
        result.add(
                new GridCarouselModel_()
                        .id("carousel")
                        .setModels(itemModels)
        );
        return result;
    }

}
