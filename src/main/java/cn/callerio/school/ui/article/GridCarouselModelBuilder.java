package cn.callerio.school.ui.article;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

/**
 * Builder for {@link GridCarouselModel_}.
 */
public interface GridCarouselModelBuilder {
  /**
   * Set the padding of the carousel, defined as a dimension resource.
   *
   * @param paddingRes Dimension resource of the intended padding.
   */
  GridCarouselModelBuilder setPaddingRes(@DimenRes int paddingRes);

  /**
   * Set the padding of the carousel, defined in DP.
   *
   * @param paddingDp DP of the intended padding.
   */
  GridCarouselModelBuilder setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

  /**
   * Set the padding of the carousel.
   */
  GridCarouselModelBuilder setPadding(@Nullable Carousel.Padding padding);

  /**
   * The three padding setters above are mutually exclusive. Each one clears the other two, so only
   * the last call is applied on bind. Listeners count in equals and hashCode only by being null or
   * non-null, so swapping one non-null listener for another is not seen as a model change.
   */
  GridCarouselModelBuilder setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<GridCarouselModel_, GridCarousel> onModelVisibilityChangedListener);

  GridCarouselModelBuilder setId(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  GridCarouselModelBuilder setNumberIds(@Nullable Number... ids);

  GridCarouselModelBuilder setIdRange(long idStart, long count);

  GridCarouselModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  GridCarouselModelBuilder setOnUnboundListener(
      OnModelUnboundListener<GridCarouselModel_, GridCarousel> onModelUnboundListener);

  GridCarouselModelBuilder setIdWithKey(@Nullable CharSequence key, long id);

  GridCarouselModelBuilder setIdLong(long id);

  /**
   * Called from handlePostBind after the model is bound, with the adapter position.
   */
  GridCarouselModelBuilder setOnBoundListener(
      OnModelBoundListener<GridCarouselModel_, GridCarousel> onModelBoundListener);

  GridCarouselModelBuilder setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<GridCarouselModel_, GridCarousel> onVisibilityStateChanged);

  /**
   * setNumViewsToShowOnScreen and setInitialPrefetchItemCount below are mutually exclusive, and
   * the later call resets the other value to 0. setModels must get a non-null list before the
   * model reaches a controller; otherwise addTo throws IllegalStateException.
   */
  GridCarouselModelBuilder setIdString(@Nullable CharSequence id);

  /**
   * Set the number of views showing.
   * Defaults to zero.
   *
   * @see cn.callerio.school.ui.article.GridCarousel#setNumViewsToShowOnScreen(float)
   */
  GridCarouselModelBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen);

  /**
   * Holds the list of models that will be added to the carousel.
   */
  GridCarouselModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

  /**
   * Set the number of inner models to prefetch
   * Defaults to zero.
   *
   * @see cn.callerio.school.ui.article.GridCarousel#setInitialPrefetchItemCount(int)
   */
  GridCarouselModelBuilder setInitialPrefetchItemCount(int initialPrefetchItemCount);

  /**
   * Whether the carousel has a fixed size.
   * Defaults to false.
   *
   * <p>See {@link GridCarousel#setHasFixedSize(boolean)}
   */
  GridCarouselModelBuilder setHasFixedSize(boolean hasFixedSize);
}
