/*
 * Keeps one list row's text in step with the item set as variable 2. setVariable stores the item,
 * sets bit 0 and asks for a rebind. executeBindings later clears the flags and writes the item's
 * name into the root view. The root is the only mapped view, so slot 0 is cast straight to
 * TextView.
 */
package cn.callerio.school.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.callerio.news.ui.task.SpecialEventModel;

/**
 * Binding of fragment_special_event_item, the row of SpecialEventActivity's list: news/ui/task/
 * BaseAdapter binds each row's item as variable 2, and the row shows the item's name. Written for
 * the build in the form the data binding compiler gives; the first commit has none.
 */
public class FragmentSpecialEventItemBindingImpl extends ViewDataBinding {
    @NonNull
    private final TextView root;
    @Nullable
    private SpecialEventModel model;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2, the
     * full-rebind bit, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public FragmentSpecialEventItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps a single slot, the root, with no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentSpecialEventItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (TextView) bindings[0];
        // Drops the binding tag the layout put on the view once the view has been mapped.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (variableId != 2) {
            return false;
        }
        model = (SpecialEventModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The flags are not read here, so every pass rewrites the text. A null item clears it.
        root.setText(model != null ? model.name : null);
    }
}
