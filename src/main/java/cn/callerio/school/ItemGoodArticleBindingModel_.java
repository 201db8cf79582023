/*
 * Describes one row of an Epoxy RecyclerView list, drawn from the item_good_article layout through
 * Android data binding and carrying an Article, a click listener and an Integer type. Fluent
 * setters call onMutation and then store their value. equals and hashCode fold those values in so
 * Epoxy can tell changed rows apart and check that a model is not altered after it is added. At
 * bind time the values go into the layout's binding variables, either all at once or only those
 * that differ from the previously bound model. Bind, unbind and visibility callbacks from Epoxy
 * are passed on to optional listeners held on the model.
 */
package cn.callerio.school;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.model.Article;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Each setter returns this so calls can be chained. The builder-interface methods such as idLong,
 * idKey or withLayout only forward to the matching id, layout or spanSizeOverride overload.
 */
public class ItemGoodArticleBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemGoodArticleBindingModelBuilder {
    /**
     * equals and hashCode compare the four listener fields only by whether they are set, so
     * replacing one non-null listener with another does not make two models unequal.
     */
    private OnModelBoundListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    private OnModelUnboundListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    private OnModelVisibilityStateChangedListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

    private OnModelVisibilityChangedListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

    /**
     * Bound to the layout's article variable and compared with Article.equals, so that method
     * decides when the row counts as changed.
     */
    private Article article;

    private View.OnClickListener clickListener;

    /**
     * Held as Integer, so null is allowed and is passed to the layout as null. It is written by
     * setNumber and read by getType.
     */
    private Integer type;

    @Override
    public ItemGoodArticleBindingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);

        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ id(@Nullable Number... ids) {
        super.id(ids);

        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);

        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ onBind(OnModelBoundListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        // onMutation runs before the write so the base model can react to a change made after the
        // model was added to a controller.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ onUnbind(OnModelUnboundListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ItemGoodArticleBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ItemGoodArticleBindingModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        article = null;
        clickListener = null;
        type = null;
        super.reset();
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ setNumber(Integer type) {
        onMutation();
        this.type = type;
        return this;
    }

    public Integer getType() {
        return this.type;
    }

    @Override
    public ItemGoodArticleBindingModelBuilder idWithKeys(@Nullable CharSequence key, @Nullable CharSequence[] keys) {
        return id(key, keys);
    }

    @Override
    public ItemGoodArticleBindingModelBuilder idWithNumbers(@Nullable Number[] numbers) {
        return id(numbers);
    }

    @Override
    public ItemGoodArticleBindingModelBuilder idWithTwoLongs(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public ItemGoodArticleBindingModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ItemGoodArticleBindingModel_)) return false;
        if (!super.equals(o)) return false;
        ItemGoodArticleBindingModel_ that = (ItemGoodArticleBindingModel_) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if (article != null ? !article.equals(that.article) : that.article != null) return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        return true;
    }

    @Override
    public ItemGoodArticleBindingModelBuilder idWithKeyAndLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public ItemGoodArticleBindingModelBuilder idLong(long id) {
        return id(id);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // After the base add, addWithDebugValidation records this model's state so that
        // handlePreBind and handlePostBind can later detect a change.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public ItemGoodArticleBindingModelBuilder idKey(@Nullable CharSequence key) {
        return id(key);
    }

    // 3, 6 and 27 are the layout's data binding variable ids for article, clickListener and type
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout declares no variable with that id. The code
        // turns that into an IllegalStateException rather than leaving the value unbound. The
        // checks run in the order article, clickListener, type, and the first failure throws.
        if (!dataBinding.setVariable(3, this.article)) {
            throw new IllegalStateException("The attribute article was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(6, this.clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(27, this.type)) {
            throw new IllegalStateException("The attribute type was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public ItemGoodArticleBindingModelBuilder withLayout(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        if (!(previousModel instanceof ItemGoodArticleBindingModel_)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        ItemGoodArticleBindingModel_ that = (ItemGoodArticleBindingModel_) previousModel;
        if (article != null ? !article.equals(that.article) : that.article != null) {
            dataBinding.setVariable(3, this.article);
        }
        // clickListener counts as changed only when it goes from null to set or back, which
        // matches equals.
        if ((clickListener == null) != (that.clickListener == null)) {
            dataBinding.setVariable(6, this.clickListener);
        }
        if (type != null ? !type.equals(that.type) : that.type != null) {
            dataBinding.setVariable(27, this.type);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        // The base unbind finishes before the user listener is told.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public ItemGoodArticleBindingModel_ setArticle(Article article) {
        onMutation();
        this.article = article;
        return this;
    }

    public Article getArticle() {
        return this.article;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public ItemGoodArticleBindingModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();

        this.clickListener = clickListener;
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ clickListenerModel(OnModelClickListener<ItemGoodArticleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "ItemGoodArticleBindingModel_{"
                + "article=" + article
                + ", clickListener=" + clickListener
                + ", type=" + type
                + "}"
                + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemGoodArticleBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemGoodArticleBindingModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_good_article;
    }
}
