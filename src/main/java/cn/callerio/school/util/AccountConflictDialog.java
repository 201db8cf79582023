/*
 * Shows an account-conflict dialog pinned to the bottom of the screen, with a title, a nickname, a
 * circular avatar and two actions: recover the account or change it. Callers fill the fields
 * through the chained setters before showing the dialog. On first show, onCreate inflates the
 * layout, stretches the window to full width at the bottom with a transparent background, and then
 * bindContent copies the fields into the views once. Each button dismisses the dialog first and
 * then forwards the click to the optional OnActionClickListener.
 */
package cn.callerio.school.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.callerio.school.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AccountConflictDialog extends Dialog {

    /**
     * These four fields are read only by bindContent, which runs from onCreate, so values set
     * after the dialog is first created never reach the views.
     */
    private String avatarUrl;
    private String nickname;
    private String title;
    private OnActionClickListener actionClickListener;

    public AccountConflictDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialog);
    }


    /**
     * The layout set in onCreate must contain all five ids; findViewById returns null for a
     * missing id, and the calls below would then throw.
     */
    private void bindContent() {
        TextView titleTv = findViewById(R.id.tv_title);
        TextView nicknameTv = findViewById(R.id.tv_nickname);
        ImageView avatarIv = findViewById(R.id.iv_avatar);
        Button recoverBtn = findViewById(R.id.btn_recover);
        Button changeBtn = findViewById(R.id.btn_change);

        titleTv.setText(title);
        nicknameTv.setText(nickname);
        // A null or failing URL leaves the user_header_icon drawable in place, since it is set as
        // both the placeholder and the error image. Both listener callbacks return false, so Glide
        // still does its default work of putting the loaded or error drawable on the target.
        Glide.with(getContext()).load(avatarUrl)
                .placeholder(R.drawable.user_header_icon).error(R.drawable.user_header_icon).transform(new CircleCrop())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(avatarIv);
        recoverBtn.setOnClickListener(this::onRecoverClick);
        changeBtn.setOnClickListener(this::onChangeClick);
    }

    /**
     * The listener runs after dismiss has been requested; with no listener set, the click only
     * closes the dialog.
     */
    private void onRecoverClick(View view) {
        this.dismiss();
        if(actionClickListener != null) {
            actionClickListener.onRecoverAccount();
        }
    }

    private void onChangeClick(View view) {
        this.dismiss();
        if(actionClickListener != null) {
            actionClickListener.onChangeAccount();
        }
    }

    /**
     * Each setter returns this for chaining, and it only takes effect if called before the
     * dialog's first onCreate.
     */
    public AccountConflictDialog setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public AccountConflictDialog setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public AccountConflictDialog setActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
        return this;
    }

    /**
     * This takes a String, so a String argument picks this method over
     * Dialog.setTitle(CharSequence); it fills tv_title and leaves the window title untouched.
     */
    public AccountConflictDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_sheet);
        Window window = getWindow();
        if(window != null) {
            // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height pins the dialog
            // across the full bottom edge; the transparent window background lets the layout's own
            // background show through.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomSheetAnimation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // This must follow setContentView, because bindContent looks up views in that layout.
        bindContent();
    }

    /**
     * Receives the two button actions, and each method is called only after dismiss.
     */
    public interface OnActionClickListener {
        void onRecoverAccount();
        void onChangeAccount();
    }

}
