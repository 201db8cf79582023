/*
 * Keeps the three auto-managed rows of SxxTeamDetailsController consistent from one build to the
 * next. resetAutoModels first checks that loading, header and empty are still the instances it
 * saved last time, with ids -1, -2 and -3, and that no model hash codes have changed. It then
 * stores new instances with those ids in the controller and saves references to them for the next
 * check. If the controller assigns one of these fields directly or changes its id, the next reset
 * throws an IllegalStateException.
 */
package cn.callerio.school.ui.sxx.activity;

import cn.callerio.school.ItemArticleEmptyBindingModel_;
import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemTeamDetailsHeaderBindingModel_;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class SxxTeamDetailsController_EpoxyHelper extends ControllerHelper<SxxTeamDetailsController> {
  private final SxxTeamDetailsController controller;

  /**
   * These fields stay null until the first reset. The first check passes because the controller's
   * fields are also still null at that point.
   */
  private EpoxyModel loading;

  private EpoxyModel header;

  private EpoxyModel empty;

  public SxxTeamDetailsController_EpoxyHelper(SxxTeamDetailsController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();

    controller.loading = new ItemLoadingMoreBindingModel_();
    // The ids are negative so they cannot collide with article rows, whose ids come from
    // article.id.
    controller.loading.id(-1L);

    controller.header = new ItemTeamDetailsHeaderBindingModel_();
    controller.header.id(-2L);

    controller.empty = new ItemArticleEmptyBindingModel_();
    controller.empty.id(-3L);

    saveModelsForNextValidation();
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(loading, controller.loading, "loading", -1);
    validateSameModel(header, controller.header, "header", -2);
    validateSameModel(empty, controller.empty, "empty", -3);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Compares the models by reference, not by equals. The id check is skipped for a null model. The
   * int argument widens to long for the comparison, so -1 matches the model id -1L.
   */
  private void validateSameModel(EpoxyModel savedModel, EpoxyModel currentModel, String fieldName, int id) {
    if (savedModel != currentModel) {
      throw new IllegalStateException(
          "Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
              + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // Only validate the id when the model exists
    if (currentModel != null && currentModel.id() != id) {
      throw new IllegalStateException(
          "Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
              + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  /**
   * Must run after the new instances are created, so that the next validation compares against the
   * models this reset handed out.
   */
  private void saveModelsForNextValidation() {
    loading = controller.loading;

    header = controller.header;

    empty = controller.empty;

  }
}
