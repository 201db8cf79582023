/*
 * Fills item_user from a User and a listener. Each setter stores a value, sets its dirty bit and
 * requests a rebind; executeBindings later copies the bits, clears them and pushes only the
 * affected values into the avatar, badge, nickname and id views. Bit 0x2 marks the user, 0x4 the
 * user listener and 0x8 a full refresh, and dirtyFlags is read and written only under the instance
 * lock.
 */
package cn.callerio.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.callerio.school.R;
import cn.callerio.school.model.User;
import cn.callerio.school.ui.binder.ImageBinder;

import com.lordenor.wxrd.widget.CircleImageView;

public class ItemUserBindingImpl extends ItemUserBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // R.id.content has an id but no bound value, so this map places it in slot 5 of the
        // binding array, which becomes the base class's root field.
        viewsWithIds.put(R.id.content, 5);
    }

    @NonNull
    private final LinearLayout root2;
    @NonNull
    private final TextView nicknameView;
    @NonNull
    private final TextView userIdView;

    private long dirtyFlags = -1L;

    public ItemUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the outer layout, 1 the avatar, 2 the nickname, 3 the user id, 4 the badge,
        // 5 the content layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private ItemUserBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[5], (ImageView)bindings[4],
                (CircleImageView)bindings[1]);
        this.badgeImage.setTag(null);
        this.avatarImage.setTag(null);
        this.root2 = (LinearLayout)bindings[0];
        this.root2.setTag(null);
        this.nicknameView = (TextView)bindings[2];
        this.nicknameView.setTag(null);
        this.userIdView = (TextView)bindings[3];
        this.userIdView.setTag(null);

        setRootTag(root);
        // Sets dirtyFlags to the full-refresh bit so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen in one locked block; a setter that runs afterwards sets fresh
        // bits and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String mUserNickname = null;
        User mUser = this.mUser;
        String mUserIsOperator = null;
        View.OnClickListener mToUserListener = this.mToUserListener;
        String mUserAvatar = null;
        String mUserUidConcatId = null;
        String mUserUid = null;

        // 0xa combines the user bit 0x2 with the full bit 0x8; setUser alone gives 0x2 & 0xa =
        // 0x2, so the user views refresh, while 0x2 & 0xc = 0 leaves the avatar listener
        // untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            if (mUser != null) {
                mUserNickname = mUser.getNickname();
                mUserIsOperator = mUser.is_operator();
                mUserAvatar = mUser.getAvatar();
                mUserUid = mUser.getUid();
            }
            // With a null user or uid, Java string concatenation yields the text "ID null".
            mUserUidConcatId = "ID " + mUserUid;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // The is_operator string is passed to setImageUrl unchanged as the badge's image
            // source.
            ImageBinder.setImageUrl(this.badgeImage, mUserIsOperator);
            ImageBinder.setImageUrl(this.avatarImage, mUserAvatar);
            TextViewBindingAdapter.setText(this.nicknameView, mUserNickname);
            TextViewBindingAdapter.setText(this.userIdView, mUserUidConcatId);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.avatarImage.setOnClickListener(mToUserListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches 25 to setToSign, 29 to setUser and 26 to setToUser; any other id returns
        // false so the caller knows it was not handled.
        if (25 == variableId) {
            setToSign((View.OnClickListener)variable);
        } else if (29 == variableId) {
            setUser((User)variable);
        } else if (26 == variableId) {
            setToUser((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToSign(@Nullable View.OnClickListener toSignListener) {
        this.mToSignListener = toSignListener;
    }

    @Override
    public void setToUser(@Nullable View.OnClickListener ToUserListener) {
        this.mToUserListener = ToUserListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies property listeners with id 26 before scheduling the rebind.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
