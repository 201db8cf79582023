/*
 * Shows a no-title dialog that explains a highlighted "＋" sign and offers confirm and cancel
 * buttons. The account and item id travel from newInstance through the fragment's argument Bundle
 * into fields read in onCreate. On confirm, copyAccountAndOpenWeixin reports the item id to the
 * server, opens Weixin, copies the account to the clipboard and shows a toast. Either button
 * dismisses the dialog. Showing and dismissing both go through RunUtils, and dismiss releases the
 * ButterKnife bindings made in onCreateView first.
 */
package com.lordenor.wxrd.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.concurrent.Callable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import com.lordenor.wxrd.util.TextFontUtils;
import com.lordenor.wxrd.util.ToastUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;

public class SubscribeDialog extends DialogFragment {
    @BindView(R.id.cb_to_flower)
    CheckBox mCheckBox;
    @BindView(R.id.tv_subscribe_info1)
    TextView mSubscribeInfo1;
    /**
     * Bundle keys written by newInstance and read back by onCreate.
     */
    public static final String ACCOUNT_ARG = "account";
    public static final String ID_ARG = "id";
    private String account;
    private String itemId;
    private Unbinder unbinder;

    /**
     * Values go into the argument Bundle rather than fields so they are restored when the
     * framework re-creates the fragment.
     */
    public static SubscribeDialog newInstance(String account, String itemId) {
        SubscribeDialog dialogFragment = new SubscribeDialog();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        args.putString(ACCOUNT_ARG, account);
        args.putString(ID_ARG, itemId);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, account and itemId stay null; copyAccountAndOpenWeixin then skips the
        // clipboard and passes a null id to the server call.
        if (args != null) {
            account = args.getString(ACCOUNT_ARG);
            itemId = args.getString(ID_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscribe_dialog, container, false);
        // Replaces the window's default background with transparent, so only the inflated layout
        // is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The Unbinder is kept so dismiss can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same "＋" is used as the format argument and as the keyword styled green and bold, so
        // the styled span lands on the inserted sign.
        mSubscribeInfo1.setText(App.getAppString(R.string.flower_help_info1, "＋"));
        TextFontUtils.setColorAndStyleKeywords(mSubscribeInfo1, App.getAppColor(R.color.green),
                Typeface.BOLD, "＋");
        // Each toggle writes the new checked state to boolean preference 43; nothing in this class
        // reads it back.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> PrefernceUtils.setBoolean(43, Boolean.valueOf(isChecked)));
    }

    @OnClick({R.id.tv_to_flower, R.id.tv_cancel})
    public void flowerAccount(View view) {
        // Both buttons reach dismiss; only the confirm button triggers the copy-and-open step
        // first.
        if (R.id.tv_to_flower == view.getId()) {
            copyAccountAndOpenWeixin();
        }
        dismiss();
    }

    private void copyAccountAndOpenWeixin() {
        // Runs in this order: server call, open Weixin, fill the clipboard, then toast. The toast
        // appears even when the account is empty and nothing was copied.
        ServerUtils.collectFlower(itemId);
        WeixinImpl weixin = (WeixinImpl) AuthorizeManager.get().getInstance(getActivity(), WeixinImpl.class, "YOUR_WEIXIN_APP_ID");
        weixin.openApp(getActivity());
        ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(account)) {
            //noinspection deprecation
            manager.setText(account);
        }
        ToastUtils.showToast("微信号已复制");
    }

    /**
     * Returns the id from DialogFragment.show, run through RunUtils.call.
     */
    public int show(FragmentTransaction transaction) {
        return RunUtils.call(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The fragment tag is the runtime class's simple name, e.g. "SubscribeDialog".
                return SubscribeDialog.super.show(transaction, SubscribeDialog.this.getClass().getSimpleName());
            }
        });
    }

    @Override
    public void dismiss() {
        // The unbinder is cleared after unbinding, so a repeated dismiss skips unbinding and only
        // calls the framework dismiss again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RunUtils.run(new Runnable() {
            @Override
            public void run() {
                SubscribeDialog.super.dismiss();
            }
        });
    }
}
