/*
 * Gives EpoxyController one builder-style extension per list item model, so controller code can
 * write addArticle { ... } instead of creating and adding models by hand. Every function follows
 * the same path: it creates a fresh model, runs the caller's lambda on it through its builder
 * interface, and then calls addTo to register it with the receiving controller. No state is shared
 * between calls. Each call adds exactly one new model, and the controller shows models in the
 * order they were added.
 */
package cn.callerio.school

import com.airbnb.epoxy.EpoxyController

/**
 * The lambda runs before addTo, so every property it sets, including the model id Epoxy uses to
 * match models between builds, is already on the model when the controller receives it. Because
 * the function is inline, the lambda is not allocated as an object. The expression body returns
 * whatever addTo returns, which in Epoxy is nothing, so callers get Unit rather than the model.
 */
inline fun EpoxyController.addUsercenterBanner(modelInitializer: ItemUsercenterBannerBindingModelBuilder.() -> Unit) =
        ItemUsercenterBannerBindingModel_().apply {
            // Epoxy treats a model as fixed once it has been added, so set everything inside this
            // lambda, not on the model afterwards.
            modelInitializer()
        }.addTo(this)

/**
 * addTo has to run while the controller is building its models, because Epoxy raises an error if
 * it is called at any other time, so these helpers belong inside buildModels.
 */
inline fun EpoxyController.addUsercenterBottom(modelInitializer: ItemUsercenterBottomBindingModelBuilder.() -> Unit) =
        ItemUsercenterBottomBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

/**
 * The lambda's receiver is the builder interface, so inside it only the builder's setters are
 * visible, not the other members of the model class.
 */
inline fun EpoxyController.addUsercenterLine(modelInitializer: ItemUsercenterLineBindingModelBuilder.() -> Unit) =
        ItemUsercenterLineBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addUsercenterTop(modelInitializer: ItemUsercenterTopBindingModelBuilder.() -> Unit) =
        ItemUsercenterTopBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addWebview(modelInitializer: ItemWebviewBindingModelBuilder.() -> Unit) =
        ItemWebviewBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addYear(modelInitializer: ItemYearBindingModelBuilder.() -> Unit) =
        ItemYearBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addAcademy(modelInitializer: ItemAcademyBindingModelBuilder.() -> Unit) =
        ItemAcademyBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addActivity(modelInitializer: ItemActivityBindingModelBuilder.() -> Unit) =
        ItemActivityBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addActivityBanner(modelInitializer: ItemActivityBannerBindingModelBuilder.() -> Unit) =
        ItemActivityBannerBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addActivityMenu(modelInitializer: ItemActivityMenuBindingModelBuilder.() -> Unit) =
        ItemActivityMenuBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addArticle(modelInitializer: ItemArticleBindingModelBuilder.() -> Unit) =
        ItemArticleBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addArticleCategory(modelInitializer: ItemArticleCategoryBindingModelBuilder.() -> Unit) =
        ItemArticleCategoryBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addArticleEmpty(modelInitializer: ItemArticleEmptyBindingModelBuilder.() -> Unit) =
        ItemArticleEmptyBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addArticleHistory(modelInitializer: ItemArticleHistoryBindingModelBuilder.() -> Unit) =
        ItemArticleHistoryBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addGoodArticle(modelInitializer: ItemGoodArticleBindingModelBuilder.() -> Unit) =
        ItemGoodArticleBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addHomeSign(modelInitializer: ItemHomeSignBindingModelBuilder.() -> Unit) =
        ItemHomeSignBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addLoadingMore(modelInitializer: ItemLoadingMoreBindingModelBuilder.() -> Unit) =
        ItemLoadingMoreBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addNewActivity(modelInitializer: ItemNewActivityBindingModelBuilder.() -> Unit) =
        ItemNewActivityBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addNewActivityBanner(modelInitializer: ItemNewActivityBannerBindingModelBuilder.() -> Unit) =
        ItemNewActivityBannerBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addNewActivityMenu(modelInitializer: ItemNewActivityMenuBindingModelBuilder.() -> Unit) =
        ItemNewActivityMenuBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addSchool(modelInitializer: ItemSchoolBindingModelBuilder.() -> Unit) =
        ItemSchoolBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addSchoolCategory(modelInitializer: ItemSchoolCategoryBindingModelBuilder.() -> Unit) =
        ItemSchoolCategoryBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addSchoolHeader(modelInitializer: ItemSchoolHeaderBindingModelBuilder.() -> Unit) =
        ItemSchoolHeaderBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addSearchHistory(modelInitializer: ItemSearchHistoryBindingModelBuilder.() -> Unit) =
        ItemSearchHistoryBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addSubCategory(modelInitializer: ItemSubCategoryBindingModelBuilder.() -> Unit) =
        ItemSubCategoryBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addSxxUserDetailsHeader(modelInitializer: ItemSxxUserDetailsHeaderBindingModelBuilder.() -> Unit) =
        ItemSxxUserDetailsHeaderBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addTeam(modelInitializer: ItemTeamBindingModelBuilder.() -> Unit) =
        ItemTeamBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addTeamDetailsHeader(modelInitializer: ItemTeamDetailsHeaderBindingModelBuilder.() -> Unit) =
        ItemTeamDetailsHeaderBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addTeamMember(modelInitializer: ItemTeamMemberBindingModelBuilder.() -> Unit) =
        ItemTeamMemberBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addTeamTip(modelInitializer: ItemTeamTipBindingModelBuilder.() -> Unit) =
        ItemTeamTipBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

inline fun EpoxyController.addText(modelInitializer: ItemTextBindingModelBuilder.() -> Unit) =
        ItemTextBindingModel_().apply {
            modelInitializer()
        }.addTo(this)

/**
 * Calling the same helper twice in one build adds two separate models, so each call needs its own
 * id.
 */
inline fun EpoxyController.addUser(modelInitializer: ItemUserBindingModelBuilder.() -> Unit) =
        ItemUserBindingModel_().apply {
            modelInitializer()
        }.addTo(this)
