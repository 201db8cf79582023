/*
 * Shows a sign-in dialog built from a list of DialogModel items passed as parcelable arguments.
 * The button sends a sign request when the user is logged in. Otherwise it starts login with
 * request code 100, and a result code of 1 in onActivityResult retries the request 500 ms later. A
 * non-null DialogModel in the response opens CommonDialogFragment and dismisses this dialog.
 * onStart makes the window transparent and full width and blocks closing by an outside tap. An
 * optional dismiss listener is called after the fragment's own dismiss handling.
 */
package com.lordenor.wxrd.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.api.ApiService;
import cn.callerio.school.databinding.FragmentDialogHomeSignBinding;
import cn.callerio.school.model.DialogModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HomeSignDialogFragment extends DialogFragment {
    public static final String TAG = HomeSignDialogFragment.class.getSimpleName();

    /**
     * Optional, and it may stay null.
     */
    private DialogInterface.OnDismissListener dismissListener;

    private ArrayList<DialogModel> models;

    public static HomeSignDialogFragment newInstance(ArrayList<DialogModel> models) {
        Bundle args = new Bundle();
        // The "model" key must match the one read in onCreate.
        args.putParcelableArrayList("model", models);
        HomeSignDialogFragment fragment = new HomeSignDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupWindow() {
        // This runs from onStart, once the dialog exists. requireDialog would throw before then.
        WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requireDialog().getWindow().setAttributes(params);
        requireDialog().setCanceledOnTouchOutside(false);
        requireDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 is handled. requestCode is not checked, so any result of 1 triggers
        // the sign request.
        if (resultCode == 1) {
            // Waits 500 ms after a successful login before sending the sign request.
            new Handler().postDelayed(this::onLoginSuccess, 500);
        }
    }

    private void onLoginSuccess() {
        requestSign();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments exist, so instances must come from newInstance.
        models = getArguments().getParcelableArrayList("model");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final FragmentDialogHomeSignBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_dialog_home_sign, container, false);

        // requestFeature must come before content is added to the window, so it cannot move after
        // the view is attached.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Hands the model list to the data-binding layout, which renders the items.
        binding.setDialogs(models);

        binding.button.setOnClickListener(this::onSignClick);

        binding.imageView.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSignClick(View view) {
        requestSign();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied after super.onStart(): full width, height wrapping the content,
        // and no closing on an outside tap.
        setupWindow();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    private void requestSign() {
        if (App.isUserLoggedIn()) {
            // The request is sent with the fixed argument "1". The error handler is empty, so a
            // failed request leaves the dialog open with no feedback.
            ApiService.Companion.getInstance().sign("1")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onSignResponse, throwable -> {

                    });
        } else {
            // Request code 100 routes the login result back to this fragment's onActivityResult.
            LoginHelper.startLoginFromFragment(this, 100);
        }
    }

    private void onSignResponse(BaseResponseModel responseModel) throws Exception {
        // items must be a DialogModel. A null result leaves this dialog open; otherwise the
        // follow-up dialog is shown before dismiss() is called.
        DialogModel dialogModel = (DialogModel) responseModel.getItems();
        if (dialogModel != null) {
            // The follow-up dialog is attached to the parent fragment manager, so it does not
            // depend on this fragment staying alive.
            CommonDialogFragment
                    .newInstance(dialogModel)
                    .show(getParentFragmentManager(), CommonDialogFragment.TAG);
            dismiss();
        }
    }

}
