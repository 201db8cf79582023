/*
 * Shows a paged list of exchange records and loads further pages on pull-up. recordType, read from
 * the arguments in onCreate, picks the title and the empty-state layout, and onActivityCreated
 * sets up the list and requests page 1. The first successful response creates the adapter and
 * later ones append to it. Errors are routed by code to a retry action, an empty state or a footer
 * retry, and a pull-up asks for the next page only once the adapter exists.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.callerio.news.listener.LoginHelper;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.ExchangeRecords;
import com.lordenor.wxrd.list.adapter.ExchangeRecordsAdapter;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

public class ExchangeRecordsFragment extends TitleBarFragment implements OperatListener,
        PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {
    /**
     * Although the key is "name", the value stored under it is read as an int record type.
     */
    public static final String ARG_KEY = "name";

    @ID(id = R.id.lv_list)
    protected PullToRefreshListView listView;
    @ID(id = cn.callerio.school.R.id.fv_frame)
    private FrameView frameView;

    private ExchangeRecordsAdapter adapter;
    private TitleBar titleBar;
    /**
     * Stays 0 when no arguments are given; only the value 2 changes the title and the empty state.
     */
    private int recordType = 0;
    /**
     * Last page loaded: the first request sets it to 1, and each later successful load increments
     * it.
     */
    private int page;

    public void loadArguments() {
        if (getArguments() != null) {
            // A missing key yields 0 through Bundle.getInt.
            recordType = getArguments().getInt(ARG_KEY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadArguments();
    }

    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_records, container, false);
        // Fills the @ID fields from the inflated view; listView and frameView are used in
        // onActivityCreated, which runs after this.
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar = getTitleBar();
        titleBar.setTitle(recordType == 2 ? R.string.wx_changerecords_title : R.string.take_the_money_records);
        // Only pull-from-end is enabled, which drives onPullUpToRefresh; onPullDownToRefresh is
        // left empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        frameView.setProgressShown(true);
        titleBar.setProgressVisible(true);
        // page is set to 1 before the call, so the request params are (recordType, 1).
        loadRecords(recordType, page = 1);
    }

    /**
     * For recordType 2 a custom layout is shown whose try button opens the take-records page
     * through openPageRequiringLogin; any other type shows the standard empty icon and text.
     */
    private void showEmptyState() {
        frameView.setProgressShown(false);
        if (recordType == 2) {
            frameView.setCustomLayoutShown(true);
            frameView.setClickListener(R.id.tv_exchange_try, view -> {
                Bundle bundle = new Bundle();
                bundle.putString("title", App.getAppString(R.string.alipay_take_records));
                bundle.putString("url", NetWorkConfig.getTakeRecordsUrl());
                openPageRequiringLogin(WebAdFragment.class, bundle);
            });
        } else {
            frameView.setEmptyShown(true);
            frameView.setEmptyIcon(R.drawable.no_exchange_filter);
            frameView.setEmptyInfo(R.string.hint_no_take_money_records);
        }
    }

    /**
     * When the user is not logged in, this starts the login flow instead and does not open the
     * requested page afterwards.
     */
    protected <T extends MyFragment> void openPageRequiringLogin(Class<T> clazz, Bundle bundle) {
        if (App.isUserLoggedIn()) {
            MoreActivity.startFragmentClass(getActivity(), clazz, bundle);
        } else {
            LoginHelper.startLoginFromFragment(this, 1);
        }
    }


    private void loadRecords(Object... params) {
        // params go unchanged to RxHttp and are captured by the retry lambdas, so a retry repeats
        // exactly the same request.
        RxHttp.callItems(this, "exchange_records", ExchangeRecords.class, (value, hasNext, tags) -> {
            // Responses that arrive after the fragment has left its activity are ignored.
            if (getActivity() == null) {
                return;
            }

            titleBar.setProgressVisible(false);
            // The first success creates and attaches the adapter; each later success counts as the
            // next page, so page is incremented and the items appended. Example: after page 1, a
            // pull-up requests page 2, and on success page becomes 2.
            if (adapter == null) {
                adapter = new ExchangeRecordsAdapter(getActivity(), value);
                listView.setAdapter(adapter);
            } else {
                this.page++;
                adapter.addItems(value);
            }
            // hasNext decides whether the load-more footer stays visible.
            listView.setFooterShown(hasNext);
            listView.onRefreshComplete();
            frameView.setContainerShown(true);
        }, (flag, ex) -> {
            if (getActivity() == null) {
                return;
            }

            titleBar.setProgressVisible(false);
            listView.onRefreshComplete();
            // With no rows shown, code -1 and codes other than 4 or 5 set a full-screen retry.
            // With rows shown, code -1 only ends the refresh and other codes add a footer retry.
            // Codes 4 and 5 show the empty state when the list is empty and otherwise hide the
            // footer.
            switch (ex.code) {
                case -1:
                    if (adapter == null || adapter.isEmpty()) {
                        frameView.setRepeatRunnable(() -> {
                            loadRecords(params);
                        });
                    }
                    break;
                case 4:
                case 5:
                    if (adapter == null || adapter.isEmpty()) {
                        showEmptyState();
                    } else {
                        listView.setFooterShown(false);
                    }
                    break;
                default:
                    if (adapter == null || adapter.isEmpty()) {
                        frameView.setRepeatRunnable(() -> loadRecords(params));
                    } else {
                        listView.setFooterTryListener(() -> loadRecords(params));
                    }
                    break;
            }
        }, params);
    }

    @Override
    public void onOperate(int type, Bundle data) {
        // ACTION_BACK closes the hosting activity.
        if (ACTION_BACK == type && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // Nothing is requested until the first page has created the adapter; the request passes
        // page + 1 and a trailing 1 along with recordType.
        if (adapter != null) {
            loadRecords(recordType, page + 1, 1);
        }
    }


}
