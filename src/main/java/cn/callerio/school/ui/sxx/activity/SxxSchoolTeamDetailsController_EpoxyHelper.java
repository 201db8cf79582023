/*
 * Generated helper that manages the four AutoModel fields of SxxSchoolTeamDetailsController.
 * Before each build, resetAutoModels checks that the fields still hold the models it stored last
 * time, with unchanged ids. It then creates fresh models with ids -1 to -4 and stores them for the
 * next check. A field that controller code reassigns or re-ids therefore makes the next build
 * throw IllegalStateException.
 */
package cn.callerio.school.ui.sxx.activity;

import cn.callerio.school.ItemArticleEmptyBindingModel_;
import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemSchoolHeaderBindingModel_;
import cn.callerio.school.ItemTeamTipBindingModel_;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class SxxSchoolTeamDetailsController_EpoxyHelper extends ControllerHelper<SxxSchoolTeamDetailsController> {
  private final SxxSchoolTeamDetailsController controller;

  /**
   * These copies come from the last reset and stay null until the first one.
   */
  private EpoxyModel loading;

  private EpoxyModel header;

  private EpoxyModel empty;

  private EpoxyModel tipBindingModel_;

  public SxxSchoolTeamDetailsController_EpoxyHelper(SxxSchoolTeamDetailsController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // On the first call the stored copies and the fields are all null, so the check passes.
    validateModelsHaveNotChanged();

    controller.loading = new ItemLoadingMoreBindingModel_();
    // The ids are fixed: -1 for loading, -2 for header, -3 for empty and -4 for the tip.
    controller.loading.id(-1);

    controller.header = new ItemSchoolHeaderBindingModel_();
    controller.header.id(-2);

    controller.empty = new ItemArticleEmptyBindingModel_();
    controller.empty.id(-3);

    controller.tipBindingModel_ = new ItemTeamTipBindingModel_();
    controller.tipBindingModel_.id(-4);

    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    loading = controller.loading;
    header = controller.header;
    empty = controller.empty;
    tipBindingModel_ = controller.tipBindingModel_;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(loading, controller.loading, "loading", -1);
    validateSameModel(header, controller.header, "header", -2);
    validateSameModel(empty, controller.empty, "empty", -3);
    validateSameModel(tipBindingModel_, controller.tipBindingModel_, "tipBindingModel_", -4);

    // Delegates to the Epoxy base helper, which checks that models added in the previous build
    // were not changed afterwards.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel assignedModel, EpoxyModel newModel,
      String modelName, int id) {
    // Compares object identity rather than equals, so assigning even an equal model fails.
    if (assignedModel != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
              + controller.getClass().getSimpleName() + "#" + modelName + ")");
    }

    // The id check is skipped for a null model.
    if (newModel != null && newModel.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
              + controller.getClass().getSimpleName() + "#" + modelName + ")");
    }
  }
}
