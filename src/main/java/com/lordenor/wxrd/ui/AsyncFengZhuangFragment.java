/*
 * Shows the stored FENGZHUAN_UID value as a toast, or "Nothing" when none is saved, and starts the
 * login flow of WeixinLoginHelper when its button is tapped. When a ListLoadCompleteEvent arrives
 * through Otto, it opens MainActivity and closes the current activity.
 */
package com.lordenor.wxrd.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.helper.WeixinLoginHelper;
import cn.callerio.news.utils.SP2Util;

import com.quavanor.wxkd.R;
import com.squareup.otto.Subscribe;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.event.ListLoadCompleteEvent;
import com.lordenor.wxrd.util.ToastUtils;

public class AsyncFengZhuangFragment extends TitleBarFragment {

    @BindView(R.id.btnAsync)
    Button btnAsync;
    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_async_feng_zhuan, container, false);
        // ButterKnife fills btnAsync through AsyncFengZhuangFragment_ViewBinding;
        // onActivityCreated relies on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String uid = SP2Util.getStringOrDefault("FENGZHUAN_UID", "Nothing");
        ToastUtils.showToast(uid);

        btnAsync.setOnClickListener(v -> {
            new WeixinLoginHelper(getActivity()).login();
        });
    }
    @Subscribe
    public void onListLoadCompleteEvent(ListLoadCompleteEvent event) {
        // Otto calls this for each posted ListLoadCompleteEvent while the fragment is registered
        // on the bus; a null event is ignored.
        if (event == null) return;
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }
}
