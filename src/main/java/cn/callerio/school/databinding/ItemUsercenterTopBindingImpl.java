/*
 * Pushes a UserCenterModel and a click listener into the icon, name, dot and root views of one
 * user-center entry. Each setter records a dirty bit and asks for a rebind. executeBindings later
 * reads and clears the bits under the instance lock and refreshes only the views whose inputs
 * changed. The constructor maps the tagged views, then calls invalidateAll so the first pass binds
 * everything.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.item_usercenter_top: slot 0 is the root, slots 1 to 3 are the views tagged binding_1 to
 * binding_3, in field order.
 */
public class ItemUsercenterTopBindingImpl extends ItemUsercenterTopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // bit 0: model, bit 1: clickListener, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public ItemUsercenterTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three tagged children. No included layouts or id-only views
    // are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemUsercenterTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Tags are cleared after mapping, and setRootTag then stores this binding on the root so
    // bind(view) can find it again.
    this.mboundView0.setTag(null);
    this.iconImage.setTag(null);
    this.nameText.setTag(null);
    this.dotView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The ids match those passed to notifyPropertyChanged in the two setters. Any other id returns
    // false, so a caller can tell the variable does not belong to this layout.
    if (17 == variableId) {
      setModel((cn.callerio.school.model.UserCenterModel) variable);
    }
    else if (6 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable cn.callerio.school.model.UserCenterModel model) {
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags inside the lock means a setter that runs during binding sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.callerio.school.model.UserCenterModel model = mModel;
    // 0x5 means the model changed or a full rebind is due. A null model clears the image and the
    // text and hides the dot; INVISIBLE keeps the dot's space, so the row does not shift.
    if ((dirtyFlags & 0x5L) != 0) {
      cn.callerio.school.ui.binder.ImageBinder.setImageUrl(this.iconImage, model != null ? model.getImage() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, model != null ? model.getName() : null);
      boolean dot = model != null && model.showDot();
      this.dotView.setVisibility(dot ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
      // The color is set only for a shown dot, so a hidden dot keeps whatever color it had before.
      if (dot) {
        cn.callerio.school.ui.binder.ImageBinder.setDotColor(this.dotView, model.getDotColor());
      }
    }
    // 0x6 means the listener changed or a full rebind is due; a new model alone leaves the root's
    // listener untouched.
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView0.setOnClickListener(mClickListener);
    }
  }
}
