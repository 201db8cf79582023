/*
 * Inline DSL helper that runs the initializer on a new GridCarouselModel_ and then adds that model
 * to the receiving controller.
 */
package cn.callerio.school.ui.article

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.gridCarousel(modelInitializer: GridCarouselModelBuilder.() -> Unit) {
  GridCarouselModel_().apply(modelInitializer).addTo(this)
}
