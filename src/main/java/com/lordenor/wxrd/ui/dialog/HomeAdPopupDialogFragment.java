/*
 * Loads the server's popup list as soon as its view is created and keeps the first entry whose
 * show_pos equals the type argument and which has an image. That entry's image is displayed. If no
 * entry matches or the request fails, close runs straight away. Both the image tap and the close
 * button end in close, which dismisses the dialog and finishes the hosting activity. The popup
 * found is kept in a field so the tap handler can open its url.
 */
package com.lordenor.wxrd.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.R;

import com.lordenor.wxrd.bean.HomePopup;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.util.ImageLoaderHelper;

import java.util.List;

/**
 * Popup shown after a contribution is published: the server's popup (v6/popup) whose show_pos is
 * the given type, as an image. Tapping the image opens its page, the close button just closes;
 * either way the publishing screen is finished. With no such popup nothing is shown and the screen
 * is finished at once.
 */
public class HomeAdPopupDialogFragment extends DialogFragment {

    public static final String TAG = HomeAdPopupDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_activity)
    ImageView imageView;

    /**
     * Read from the arguments in onCreate; only type takes part in choosing the popup.
     */
    private int type;
    private boolean isEnterList;
    private int position;
    /**
     * Null until onPopups finds a match; showActivity then opens its url only if one was found.
     */
    private HomePopup popup;

    /**
     * type is the popup's show_pos; isEnterList tells that the publishing screen was opened from
     * a list; position is the contribution kind (0-based).
     */
    public static HomeAdPopupDialogFragment newInstance(int type, boolean isEnterList, int position) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isEnterList", isEnterList);
        args.putInt("position", position);
        HomeAdPopupDialogFragment fragment = new HomeAdPopupDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            isEnterList = args.getBoolean("isEnterList");
            position = args.getInt("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_ad_popup, container, false);
        ButterKnife.bind(this, view);
        // Started only after ButterKnife has bound imageView, because onPopups needs the view to
        // display the image.
        loadPopup();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to the screen width and makes the window background transparent, so
        // only the layout's own content shows. Outside touches do not cancel it, so it normally
        // ends through close.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    private void loadPopup() {
        RestApi.getApiService().popup()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<BaseResponseModel<List<HomePopup>>>(model -> onPopups(model.getItems()), e -> close()));
    }

    private void onPopups(List<HomePopup> items) {
        if (items != null) {
            for (HomePopup item : items) {
                // Only the first match counts, and an entry without an image is skipped because it
                // would have nothing to show.
                if (item != null && item.show_pos == type && !TextUtils.isEmpty(item.image)) {
                    popup = item;
                    break;
                }
            }
        }
        // imageView can be null if ButterKnife found no such view; then the dialog closes at once
        // rather than stay empty.
        if (popup == null || imageView == null) {
            close();
            return;
        }
        ImageLoaderHelper.getInstance().displayImage(imageView, popup.image);
    }

    @OnClick(R.id.iv_activity)
    public void showActivity() {
        FragmentActivity activity = getActivity();
        // A popup without a url closes the dialog without opening any page.
        if (popup != null && !TextUtils.isEmpty(popup.url) && activity != null) {
            MyFragment.openWebView(activity, popup.title, popup.url);
        }
        close();
    }

    @OnClick(R.id.iv_close)
    public void close() {
        FragmentActivity activity = getActivity();
        // Dismissing with state loss allowed means a close that arrives after the activity saved
        // its state does not throw. The isAdded check skips the dismiss when the fragment is no
        // longer attached.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
        // The activity is read before dismissing, and finishing is skipped if it is already under
        // way.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
