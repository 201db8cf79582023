/*
 * Keeps the header and empty auto models of SxxTeamMemeberController stable across builds. Each
 * reset first checks that both fields are still the instances it saved, with ids -1 and -2, and
 * that no model hash codes have changed. It then puts fresh instances with those ids in place and
 * saves them. A direct assignment to either field, or an id change, throws an
 * IllegalStateException on the next reset.
 */
package cn.callerio.school.ui.sxx.activity;

import cn.callerio.school.ItemArticleEmptyBindingModel_;
import cn.callerio.school.ItemSxxUserDetailsHeaderBindingModel_;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class SxxTeamMemeberController_EpoxyHelper extends ControllerHelper<SxxTeamMemeberController> {
  private final SxxTeamMemeberController controller;

  private EpoxyModel header;

  private EpoxyModel empty;

  public SxxTeamMemeberController_EpoxyHelper(SxxTeamMemeberController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();

    controller.header = new ItemSxxUserDetailsHeaderBindingModel_();
    // Negative ids keep these rows clear of the member rows, whose ids start at 0.
    controller.header.id(-1L);

    controller.empty = new ItemArticleEmptyBindingModel_();
    controller.empty.id(-2L);

    saveModelsForNextValidation();
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(header, controller.header, "header", -1);
    validateSameModel(empty, controller.empty, "empty", -2);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Checks by reference, then checks the id only if the model is not null; before the first reset,
   * both sides are null and the check passes.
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
   * Saves the instances created by this reset; the next validation compares against them.
   */
  private void saveModelsForNextValidation() {
    header = controller.header;

    empty = controller.empty;

  }
}
