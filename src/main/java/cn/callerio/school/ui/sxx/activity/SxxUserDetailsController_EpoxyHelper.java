/*
 * Keeps the loading, header and empty auto models of SxxUserDetailsController consistent across
 * builds. Each reset first checks that the three fields still hold the instances saved last time,
 * with ids -1, -2 and -3, and that no model hash codes have changed. It then creates new instances
 * with those ids and saves them for the next check. If the controller reassigns one of these
 * fields or changes its id, the next reset throws an IllegalStateException that names the field.
 */
package cn.callerio.school.ui.sxx.activity;

import cn.callerio.school.ItemArticleEmptyBindingModel_;
import cn.callerio.school.ItemLoadingMoreBindingModel_;
import cn.callerio.school.ItemSxxUserDetailsHeaderBindingModel_;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class SxxUserDetailsController_EpoxyHelper extends ControllerHelper<SxxUserDetailsController> {
  private final SxxUserDetailsController controller;

  /**
   * The saved references are null until the first reset, which matches the controller's fields at
   * that point, so the first check passes.
   */
  private EpoxyModel loading;

  private EpoxyModel header;

  private EpoxyModel empty;

  public SxxUserDetailsController_EpoxyHelper(SxxUserDetailsController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();

    controller.loading = new ItemLoadingMoreBindingModel_();
    // The fixed negative ids keep these three rows distinct from article rows, whose ids come from
    // article.id.
    controller.loading.id(-1L);

    controller.header = new ItemSxxUserDetailsHeaderBindingModel_();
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
   * Identity comparison catches any reassignment, even to an equal model. The int id widens to
   * long, so -3 matches -3L.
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
   * Runs after the new instances are assigned, so the next validation sees exactly what this reset
   * created.
   */
  private void saveModelsForNextValidation() {
    loading = controller.loading;

    header = controller.header;

    empty = controller.empty;

  }
}
