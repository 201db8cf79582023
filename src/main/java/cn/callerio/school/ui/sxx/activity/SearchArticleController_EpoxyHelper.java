/*
 * Gives the controller's two automatic models fresh instances with fixed ids on each reset.
 * Between resets it checks that the controller has not replaced those fields or changed their ids.
 * resetAutoModels validates against the references saved last time, creates the new models, then
 * saves those references, so each check compares with the objects from the previous reset.
 */
package cn.callerio.school.ui.sxx.activity;

import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemSearchHistoryBindingModel_;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class SearchArticleController_EpoxyHelper extends ControllerHelper<SearchArticleController> {

    private final SearchArticleController controller;
    
    /**
     * References copied from the controller at the end of the previous reset. Both start null, so
     * the first validation passes only if the controller's fields are also null.
     */
    private EpoxyModel loading;
    private EpoxyModel searchHistoryBindingModel_;

    public SearchArticleController_EpoxyHelper(SearchArticleController controller) {
        this.controller = controller;
    }

    private void validateModelsHaveNotChanged() {
        validateSameModel(loading, controller.loading, "loading", -1);
        validateSameModel(searchHistoryBindingModel_, controller.searchHistoryBindingModel_, "searchHistoryBindingModel_", -2);
        validateModelHashCodesHaveNotChanged(controller);
    }

    private void saveModelsForNextValidation() {
        loading = controller.loading;
        searchHistoryBindingModel_ = controller.searchHistoryBindingModel_;
    }

    /**
     * Throws when the field now holds a different object than the one saved, or when a non-null
     * model reports an id other than its fixed one. For example, loading must still report -1.
     * Null on both sides passes.
     */
    private void validateSameModel(EpoxyModel expectedModel, EpoxyModel actualModel, String fieldName, int expectedId) {
        if (expectedModel != actualModel) {
            throw new IllegalStateException(
                "Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
                  + controller.getClass().getSimpleName() + "#" + fieldName + ")"
            );
        }
        if (actualModel != null && actualModel.id() != expectedId) {
            throw new IllegalStateException(
                "Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
                  + controller.getClass().getSimpleName() + "#" + fieldName + ")"
            );
        }
    }

    @Override
    public void resetAutoModels() {
        validateModelsHaveNotChanged();

        controller.loading = new ItemLoadingMoreBindingModel_();
        controller.loading.id(-1L);
        controller.searchHistoryBindingModel_ = new ItemSearchHistoryBindingModel_();
        controller.searchHistoryBindingModel_.id(-2L);

        saveModelsForNextValidation();
    }
}
