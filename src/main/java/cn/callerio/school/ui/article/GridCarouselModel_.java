/*
 * Describes one GridCarousel for an Epoxy controller. Fluent setters record sizing, prefetch,
 * padding, listener and child-model values and mark each choice in a BitSet, and bind copies those
 * values onto the view. Padding has three exclusive forms (resource, dp, Padding object), and
 * on-screen count versus prefetch count is a second exclusive pair, so each setter clears its
 * rivals. The diffing bind compares with the previous model and pushes only what changed. equals
 * and hashCode cover every field, with listeners counted only by presence. addTo rejects a model
 * whose child list was never set.
 */
package cn.callerio.school.ui.article;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

/**
 * Model for a {@link GridCarousel} view.
 */
public class GridCarouselModel_ extends EpoxyModel<GridCarousel>
    implements GeneratedModel<GridCarousel>, GridCarouselModelBuilder {
  /**
   * The four listeners start as null and run only when set. equals and hashCode look only at
   * whether each one is present, so replacing one non-null listener with another does not count as
   * a change.
   */
  private OnModelBoundListener<GridCarouselModel_, GridCarousel> boundListener;
  private OnModelUnboundListener<GridCarouselModel_, GridCarousel> unboundListener;
  private OnModelVisibilityStateChangedListener<GridCarouselModel_, GridCarousel> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<GridCarouselModel_, GridCarousel> visibilityChangedListener;

  /**
   * Bit layout: 0 hasFixedSize, 1 numViewsToShowOnScreen, 2 initialPrefetchItemCount, 3
   * paddingRes, 4 paddingDp, 5 padding, 6 models. bind reads bits 1 to 6 to choose which value to
   * apply, while hasFixedSize is applied on every full bind whatever bit 0 holds.
   */
  private final BitSet setFields = new BitSet(7);

  /**
   * Pushed by the diffing bind only when it differs from the previous model's value.
   */
  private boolean hasFixedSize = false;
  /**
   * When no padding variant is set, bind passes paddingDp's default of -1 to setPaddingDp as it
   * stands. Each padding setter restores -1 whenever it clears the dp variant.
   */
  private float numViewsToShowOnScreen = 0F;
  /**
   * Goes back to 0 whenever setNumViewsToShowOnScreen runs, so a stale prefetch count never
   * lingers in equals or hashCode.
   */
  private int initialPrefetchItemCount = 0;
  /**
   * Null until setModels runs, and addTo rejects a model in that state.
   */
  @NonNull
  private List<? extends EpoxyModel<?>> models;
  /**
   * Dimension resource of the intended padding.
   */
  @DimenRes
  private int paddingRes = 0;
  /**
   * DP of the intended padding.
   */
  @Dimension(unit = Dimension.DP)
  private int paddingDp = -1;
  /**
   * Padding set directly on the carousel.
   */
  @Nullable
  private Carousel.Padding padding = null;

  public GridCarouselModel_() {
  }

  /**
   * Padding set directly on the carousel.
   */
  public @Nullable Carousel.Padding getPadding() {
    return padding;
  }

  /**
   * Set the padding of the carousel, defined as a dimension resource.
   *
   * @param paddingRes Dimension resource of the intended padding.
   */
  @Override
  public GridCarouselModel_ setPaddingRes(@DimenRes int paddingRes) {
    // Choosing the resource form clears the dp and Padding bits and returns their fields to
    // defaults. For example, setPaddingDp(8) followed by setPaddingRes(r) leaves bit 3 set, bit 4
    // clear and paddingDp at -1.
    setFields.set(3);
    setFields.clear(4);
    paddingDp = -1;
    setFields.clear(5);
    padding = null;
    // Every setter here calls onMutation before writing its field; new setters should keep that order.
    onMutation();
    this.paddingRes = paddingRes;
    return this;
  }

  /**
   * Dimension resource of the intended padding.
   */
  public @DimenRes int getPaddingRes() {
    return paddingRes;
  }

  @Override
  public GridCarouselModel_ reset() {
    // Returns every field to its declared default and clears all set bits. Because models goes
    // back to null, setModels must be called again before addTo will pass.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    // Clearing every bit also drops the padding and count choices, so the next full bind falls
    // back to setPaddingDp(-1) and setNumViewsToShowOnScreen(0).
    setFields.clear();
    hasFixedSize = false;
    numViewsToShowOnScreen = 0F;
    initialPrefetchItemCount = 0;
    paddingRes = 0;
    paddingDp = -1;
    padding = null;
    this.models = null;
    super.reset();
    return this;
  }

  /**
   * These visibility and span overrides only call super and return this typed as
   * GridCarouselModel_, so chained calls keep the concrete type.
   */
  @Override
  public GridCarouselModel_ show() {
    super.show();

    return this;
  }

  @Override
  public GridCarouselModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GridCarouselModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(GridCarousel object) {
    super.unbind(object);
    // The unbound listener runs before clear is called on the view.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.clear();
  }

  @Override
  public void bind(GridCarousel object) {
    super.bind(object);
    // Each padding setter clears the other two bits, so at most one of bits 3 to 5 is set and at
    // most one padding branch applies.
    if (setFields.get(3)) {
      object.setPaddingRes(paddingRes);
} else if (setFields.get(4)) {
      object.setPaddingDp(paddingDp);
} else if (setFields.get(5)) {
      object.setPadding(padding);
} else {
      object.setPaddingDp(paddingDp);
}
    object.setHasFixedSize(hasFixedSize);
    // The count pair follows the same scheme. With neither bit set, the view still receives
    // numViewsToShowOnScreen, which is 0 by default.
    if (setFields.get(1)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
} else if (setFields.get(2)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount);
} else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
}
    object.setModels(models);
  }

  @Override
  public void bind(GridCarousel object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so the full bind runs
    // instead.
    if (!(previousModel instanceof GridCarouselModel_)) {
      bind(object);
      return;
    }
    GridCarouselModel_ that = (GridCarouselModel_) previousModel;
    super.bind(object);
    if (setFields.get(3)) {
      if (paddingRes != that.paddingRes) {
        object.setPaddingRes(paddingRes);
}
    } else if (setFields.get(4)) {
      if (paddingDp != that.paddingDp) {
        object.setPaddingDp(paddingDp);
}
    } else if (setFields.get(5)) {
      // Switching to the Padding form from a different form always sends it, even when equal,
      // because the view's current padding came from another setter. Example: the previous model
      // used setPaddingDp(8) and this one uses setPadding(p), which reaches the call below.
      if (that.setFields.get(5)) {
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
          object.setPadding(padding);
}
      } else {
        object.setPadding(padding);
}
    } else if (that.setFields.get(3) || that.setFields.get(4) || that.setFields.get(5)) {
      object.setPaddingDp(paddingDp);
}
    if (hasFixedSize != that.hasFixedSize) {
      object.setHasFixedSize(hasFixedSize);
}
    if (setFields.get(1)) {
      // Float.compare treats NaN as equal to NaN and -0.0f as different from 0.0f, unlike ==.
      if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
}
    } else if (setFields.get(2)) {
      if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount);
}
    } else if (that.setFields.get(1) || that.setFields.get(2)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
}
    // List.equals compares element by element, so a new list holding equal child models does not
    // trigger setModels.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      object.setModels(models);
}
  }

  @Override
  protected GridCarousel buildView(ViewGroup parent) {
    // Built in code, with no layout resource; this is why getDefaultLayout and layout throw. Width matches the
    // parent and height wraps the content.
    GridCarousel view = new GridCarousel(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT,
        ViewGroup.MarginLayoutParams.WRAP_CONTENT
    ));
    return view;
  }

  @Override
  public void handlePostBind(final GridCarousel object,
      final int position) {
    if (boundListener != null) {
      // The bound listener runs before validateStateHasNotChangedSinceAdded.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final GridCarousel object, final int position) {
    // Runs before bind and reports a change made to the model between adding it to the controller
    // and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The set* id methods fulfil the builder interface by forwarding to the matching id overload,
   * returning the builder type.
   */
  @Override
  public GridCarouselModelBuilder setId(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public GridCarouselModel_ setHasFixedSize(boolean hasFixedSize) {
    setFields.set(0);
    onMutation();
    this.hasFixedSize = hasFixedSize;
    return this;
  }

  @Override
  public GridCarouselModelBuilder setNumberIds(@Nullable Number[] ids) {
    return id(ids);
  }

  /**
   * Whether the carousel has a fixed size.
   * Defaults to false.
   *
   * <p>See {@link GridCarousel#setHasFixedSize(boolean)}
   */
  public boolean getHasFixedSize() {
    return hasFixedSize;
  }

  @Override
  public GridCarouselModelBuilder setIdRange(long idStart, long count) {
    return id(idStart, count);
  }

  @Override
  public GridCarouselModel_ hide() {
    super.hide();

    return this;
  }

  @Override
  public GridCarouselModelBuilder setSpanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public GridCarouselModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Bits in setFields are not compared, only the field values. Because setters reset rival fields
   * to their defaults, a model that called setPaddingDp(-1) equals one that set no padding, and
   * the two also bind identically.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GridCarouselModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GridCarouselModel_ that = (GridCarouselModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (hasFixedSize != that.hasFixedSize) {
      return false;
    }
    if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
      return false;
    }
    if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
      return false;
    }
    if (paddingRes != that.paddingRes) {
      return false;
    }
    if (paddingDp != that.paddingDp) {
      return false;
    }
    if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
      return false;
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    return true;
  }

  @Override
  public GridCarouselModel_ id(long idStart, long count) {
    super.id(idStart, count);
    return this;
  }

  @Override
  public GridCarouselModelBuilder setIdWithKey(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public GridCarouselModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public GridCarouselModelBuilder setIdLong(long id) {
    return id(id);
  }

  @Override
  public GridCarouselModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field with the usual multiplier of 31. Listeners add 1 or 0 by
    // presence, matching the presence-only check in equals.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (hasFixedSize ? 1 : 0);
    // Both +0.0f and -0.0f compare equal to +0.0f with !=, so both contribute 0. Any other value
    // contributes its bit pattern.
    result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
    result = 31 * result + initialPrefetchItemCount;
    result = 31 * result + paddingRes;
    result = 31 * result + paddingDp;
    result = 31 * result + (padding != null ? padding.hashCode() : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public GridCarouselModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Bit 6 is set only by setModels, so the check fails if setModels was never called or if reset
    // ran afterwards.
    if (!setFields.get(6)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public GridCarouselModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GridCarouselModelBuilder setIdString(@Nullable CharSequence id) {
    return id(id);
  }

  @Override
  public GridCarouselModel_ setInitialPrefetchItemCount(int initialPrefetchItemCount) {
    // Example: setNumViewsToShowOnScreen(2.5f) followed by setInitialPrefetchItemCount(4) leaves
    // numViewsToShowOnScreen at 0, and bind then calls only setInitialPrefetchItemCount(4).
    setFields.set(2);
    setFields.clear(1);
    numViewsToShowOnScreen = 0F;
    onMutation();
    this.initialPrefetchItemCount = initialPrefetchItemCount;
    return this;
  }

  /**
   * Set the number of inner models to prefetch
   * Defaults to zero.
   *
   * @see GridCarousel#setInitialPrefetchItemCount(int)
   */
  public int getInitialPrefetchItemCount() {
    return initialPrefetchItemCount;
  }

  @Override
  public GridCarouselModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GridCarouselModel_ setModels(@NonNull List<? extends EpoxyModel<?>> models) {
    // The @NonNull annotation is not checked at run time, so null is rejected here. The throw
    // happens before any bit or field changes, so a failed call leaves the model as it was.
    if (models == null) {
        throw new IllegalArgumentException("models cannot be null");
    }
    setFields.set(6);
    onMutation();
    this.models = models;
    return this;
  }

  /**
   * Holds the list of models that will be added to the carousel.
   */
  public @NonNull List<? extends EpoxyModel<?>> getModels() {
    return models;
  }

  @Override
  public boolean shouldSaveViewState() {
    // Asks the adapter to save and restore this view's state, which agrees with saveViewState =
    // true on GridCarousel.
    return true;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a grid the carousel fills a whole row. For example, with 3 spans it
    // returns 3.
    return totalSpanCount;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public GridCarouselModel_ setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
    setFields.set(1);
    setFields.clear(2);
    initialPrefetchItemCount = 0;
    onMutation();
    this.numViewsToShowOnScreen = numViewsToShowOnScreen;
    return this;
  }

  /**
   * Set the number of views showing.
   * Defaults to zero.
   *
   * @see GridCarousel#setNumViewsToShowOnScreen(float)
   */
  public float getNumViewsToShowOnScreen() {
    return numViewsToShowOnScreen;
  }

  @Override
  public GridCarouselModel_ setOnBoundListener(
      OnModelBoundListener<GridCarouselModel_, GridCarousel> boundListener) {
    // Passing null removes the listener, since each callback site checks the field for null before
    // calling it.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public GridCarouselModel_ setOnUnboundListener(
      OnModelUnboundListener<GridCarouselModel_, GridCarousel> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public GridCarouselModel_ setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<GridCarouselModel_, GridCarousel> visibilityChangedListener) {
    onMutation();
    this.visibilityChangedListener = visibilityChangedListener;
    return this;
  }

  @Override
  public String toString() {
    return "GridCarouselModel_{"
        + "hasFixedSize_Boolean=" + hasFixedSize
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
        + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
        + ", paddingRes_Int=" + paddingRes
        + ", paddingDp_Int=" + paddingDp
        + ", padding_Padding=" + padding
        + ", models_List=" + models
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, final GridCarousel object) {
    // The visibility listener runs before the superclass handling, as in onVisibilityStateChanged below.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GridCarouselModel_ setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<GridCarouselModel_, GridCarousel> visibilityStateChangedListener) {
    onMutation();
    this.visibilityStateChangedListener = visibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final GridCarousel object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Set the padding of the carousel.
   */
  @Override
  public GridCarouselModel_ setPadding(@Nullable Carousel.Padding padding) {
    // A null Padding is accepted. With bit 5 set, bind passes that null straight to setPadding.
    setFields.set(5);
    setFields.clear(3);
    paddingRes = 0;
    setFields.clear(4);
    paddingDp = -1;
    onMutation();
    this.padding = padding;
    return this;
  }

  /**
   * Set the padding of the carousel, defined in DP.
   *
   * @param paddingDp DP of the intended padding.
   */
  @Override
  public GridCarouselModel_ setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
    // Any int is stored. An explicit -1 binds the same as choosing no padding, because both paths
    // call setPaddingDp(-1).
    setFields.set(4);
    setFields.clear(3);
    paddingRes = 0;
    setFields.clear(5);
    padding = null;
    onMutation();
    this.paddingDp = paddingDp;
    return this;
  }

  /**
   * DP of the intended padding.
   */
  public @Dimension(unit = Dimension.DP) int getPaddingDp() {
    // Reads -1 whenever the dp form is not the one chosen, since the other padding setters and
    // reset restore it.
    return paddingDp;
  }
}
