/*
 * Keeps the controller's two AutoModel fields under helper control between builds and checks that
 * nothing outside the helper replaced them. resetAutoModels first checks that each field still
 * holds the instance saved last time, with its reserved id. It then assigns fresh models with ids
 * -1 and -2 and saves them for the next check. On the first call both the saved and the current
 * fields are null, so the identity check passes and the id check is skipped.
 */
package cn.callerio.school.ui.sxx.activity;

import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemTeamTipBindingModel_;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

/**
 * This class helps in keeping your AutoModel fields in sync.
 */
public class GoodArticleListController_EpoxyHelper extends ControllerHelper<GoodArticleListController> {

    private final GoodArticleListController controller;

    private EpoxyModel loading;

    private EpoxyModel tipBindingModel_;

    public GoodArticleListController_EpoxyHelper(GoodArticleListController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        // Validation has to run before the fields are reassigned, because afterward they always
        // match the instances that were just saved.
        validateModelsHaveNotChanged();

        controller.loading = new ItemLoadingMoreBindingModel_();
        controller.loading.id(-1L);
        controller.tipBindingModel_ = new ItemTeamTipBindingModel_();
        controller.tipBindingModel_.id(-2L);

        // The saved references are what the next resetAutoModels compares against; any direct
        // assignment in between then throws.
        saveModelsForNextValidation();
    }

    private void saveModelsForNextValidation() {
        loading = controller.loading;
        tipBindingModel_ = controller.tipBindingModel_;
    }

    private void validateModelsHaveNotChanged() {
        validateSameModel(loading, controller.loading, "loading", -1);
        validateSameModel(tipBindingModel_, controller.tipBindingModel_, "tipBindingModel_", -2);

        // Also delegates to the base class, which checks that the controller's models did not
        // change their hash codes.
        validateModelHashCodesHaveNotChanged(controller);
    }

    private void validateSameModel(EpoxyModel savedModel, EpoxyModel currentModel,
                                   String modelName, int id) {
        // Compares by reference, so even an equal model assigned in place of the saved one throws.
        if (savedModel != currentModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. " + "The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + modelName + ")");
        }

        // The null guard covers the first pass, before any model exists; after that, each id must
        // still be -1 or -2 as assigned above.
        if (currentModel != null && currentModel.id() != id) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. " + "The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + modelName + ")");
        }
    }
}
