/*
 * Builds the Epoxy model list for a category picker and handles taps on its rows. For each
 * category it adds a row model. When the category has children and is marked expanded, it adds a
 * group model of those children right after the row. Tapping a row with children flips its
 * expanded flag and rebuilds from the same list; tapping any other row returns that category to
 * the caller and finishes the activity.
 */
package cn.callerio.school.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.callerio.school.ItemArticleCategoryBindingModel_;
import cn.callerio.school.R;
import cn.callerio.school.model.ArticleCategory;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;

import java.util.List;

public class SelectArticleCategoryController extends TypedEpoxyController<List<ArticleCategory>> {

    private Activity mActivity;

    public SelectArticleCategoryController(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected void buildModels(List<ArticleCategory> data) {
        for (ArticleCategory category : data) {
            new ItemArticleCategoryBindingModel_()
                    .id(category.getId())
                    .setCategory(category)
                    .modelClickListener((model, parentView, clickedView, position) -> handleCategoryClick(data, category, model, parentView, clickedView, position))
                    .addTo(this);
            if (category.getChild() != null && category.getChild().size() > 0) {
                // The group id is the parent's title, so titles need to differ for ids to stay
                // unique; addIf leaves collapsed groups out of the list.
                new ArticleCategoryGroup(mActivity, category.getChild())
                        .id(category.getTitle())
                        .addIf(category.isExpand(), this);
            }
        }
    }

    private void handleCategoryClick(List<ArticleCategory> data,
                                     ArticleCategory category,
                                     ItemArticleCategoryBindingModel_ model,
                                     DataBindingEpoxyModel.DataBindingHolder parentView,
                                     View clickedView,
                                     int position) {
        if (model.getCategory().hasChild()) {
            // The flag lives on the category object inside data, so setData(data) below rebuilds
            // from the same list and the child group appears or disappears. The arrow image is
            // swapped at once rather than waiting for that rebuild.
            model.getCategory().setExpand(!model.getCategory().isExpand());
            ImageView arrowView = clickedView.findViewById(R.id.iv_arrow);
            arrowView.setImageResource(model.getCategory().isExpand() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
            setData(data);
        } else {
            Intent result = new Intent();
            // Putting the category in an Intent extra requires ArticleCategory to be Parcelable or
            // Serializable.
            result.putExtra("data", category);
            mActivity.setResult(Activity.RESULT_OK, result);
            mActivity.finish();
        }
    }

}
