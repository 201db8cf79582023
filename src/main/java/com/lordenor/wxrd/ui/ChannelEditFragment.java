/*
 * Lets the user reorder subscribed channels and move channels between them and a pool of addable
 * channels, then writes the result to the channel table on exit. Both grids are filled from the
 * database: rows with isNew 0 feed the drag-sort grid, and rows with isNew 1 feed the add grid,
 * which shows at most twelve and queues the rest. Leaving through the back button or a channel tap
 * checks modified and hasChanges, and when either reports a change saveChannels rewrites the rows
 * and prepareFinish posts NotifyChannelEvent. The screen then closes only when a later
 * ListLoadCompleteEvent runs the stored finishAction. A ChannelSubscribeEvent can add or remove
 * channels while the screen is open.
 */
package com.lordenor.wxrd.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.wxkd.R;
import com.squareup.otto.Subscribe;
import cn.callerio.school.App;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.db.DbHelper;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.event.ChannelClickEvent;
import com.lordenor.wxrd.event.ChannelSubscribeEvent;
import com.lordenor.wxrd.event.ListLoadCompleteEvent;
import com.lordenor.wxrd.event.NotifyChannelEvent;
import com.lordenor.wxrd.list.adapter.AddChannelAdapter;
import com.lordenor.wxrd.list.adapter.ChannelAdapter;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.dialog.MyProgressDialog;
import com.lordenor.wxrd.util.CompatUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.DragGridView;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.FullyGridView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.swipeback.app.SwipeBackActivity;

import java.util.ArrayList;
import java.util.LinkedList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelEditFragment extends TitleBarFragment implements OperatListener {

    /**
     * Most channels the add grid shows at once; any extra ones wait in pendingChannels.
     */
    private static final int visibleCount = 12;
    @ID(id = R.id.dv_sort_items)
    private DragGridView sortGrid;
    @ID(id = R.id.dv_add_items)
    private FullyGridView addGrid;
    @ID(id = R.id.tv_add_channel)
    private View addChannelView;
    @ID(id = R.id.tv_sort_item)
    private TextView sortItem;
    @ID(id = R.id.tv_channel_tip)
    private TextView channelTip;
    @ID(id = cn.callerio.school.R.id.fv_frame)
    private FrameView frameView;

    private MyProgressDialog progressDialog;

    /**
     * Baseline that hasChanges compares against; saveChannels trims this same list in place with
     * removeAll.
     */
    private ArrayList<ChannelItem> subscribedChannels;// 当前已订阅到本地数据库的栏目
    private ArrayList<ChannelItem> selectedChannels;// 选择栏目加入到数据库
    private LinkedList<ChannelItem> pendingChannels;// 未显示到顶部的其他栏目

    private ChannelAdapter sortAdapter;// 拖动排序
    private AddChannelAdapter addAdapter;// 可添加的栏目

    /**
     * Set by prepareFinish after a successful save and run by onListLoadCompleteEvent; null until
     * then.
     */
    private Runnable finishAction;
    private boolean sortMode;// 是否进入栏目拖动排序模式
    /**
     * Set when a ChannelSubscribeEvent changes the lists, so exit saves even if hasChanges finds
     * no difference.
     */
    private boolean modified;

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_channel_edit, container, false);
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        sortItem.setOnClickListener(v -> {
            if (sortAdapter == null) return;
            // Flips sortMode and applies the new value to the adapter, the drag gesture, the
            // button label and the tip together.
            sortAdapter.setEditMode((sortMode = !sortMode));
            sortGrid.setDragEnable(sortMode);
            sortItem.setText(sortMode ? R.string.channel_sort_complete : R.string.channel_sort_delete);
            CompatUtils.setVisible(channelTip, sortMode);
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final TitleBar titleBar = getTitleBar();
        titleBar.setTitle(R.string.channel_manager);
        // The title-bar back button goes through onOperate(5), the same path that decides whether
        // to save.
        titleBar.setBackListener(v -> {
            onOperate(5, null);
        });
        progressDialog = new MyProgressDialog(getActivity(), R.string.sync_channel);
        subscribedChannels = new ArrayList<>();
        selectedChannels = new ArrayList<>();
        pendingChannels = new LinkedList<>();

        // Loads subscribed channels in ascending sort order; the add-grid query starts from inside
        // this callback so it can exclude them.
        DbHelper.queryItems(new ChannelItem(), "isNew=?", new String[]{"0"}, "sort ASC", (ArrayList<ChannelItem> channels) -> {
            if (getActivity() == null) return;

            // 加载添加选择栏目
            loadAddChannels(channels);


            if (channels != null) {
                // This separate copy, not the adapter's list, is the baseline hasChanges compares
                // against.
                subscribedChannels.addAll(channels);
            }
            sortAdapter = new ChannelAdapter(getActivity(), channels);
            sortGrid.setAdapter(sortAdapter);

            // 栏目拖动排序
            sortGrid.setOnItemClickListener((parent, view, position, id) -> {
                // In sort mode a tap moves the channel to the front of the add grid and marks it
                // new; nothing moves until the add grid has loaded.
                if (sortMode) {// 排序状态
                    if (addAdapter == null) {
                        ToastUtils.showRes(R.string.data_init);
                        return;
                    }

                    final ChannelItem item = sortAdapter.removeItemAt(position);
                    selectedChannels.remove(item);
                    item.isNew = true;
                    addAdapter.insertItem(0, item);
                } else {
                    // Unsaved changes are written first; the click event is then posted from
                    // finishAction, just before the activity is finished.
                    if (modified || hasChanges()) {
                        syncThen(() -> {
                            final ChannelItem clickItem = sortAdapter.getItem(position);
                            BusProvider.post(new ChannelClickEvent(clickItem));
                        });
                    } else {
                        // With no changes, the click is posted and the screen closes at once.
                        final ChannelItem clickItem = sortAdapter.getItem(position);
                        final ChannelClickEvent event = new ChannelClickEvent(clickItem);
                        BusProvider.post(event);
                        // 结束栏目界面
                        getActivity().finish();
                    }
                }
            });
        });

        FragmentActivity activity = getActivity();
        // When the host is a SwipeBackActivity, swipe-to-close is turned off while this screen is
        // shown.
        if (activity != null && activity instanceof SwipeBackActivity) {
            ((SwipeBackActivity) activity).setSwipeBackEnable(false);
        }
    }

    private void loadAddChannels(ArrayList<ChannelItem> channels) {
        // Loading is cleared only once the query returns a non-null result; a null result leaves
        // the progress view showing.
        setLoading(true);
        frameView.setProgressShown(true);
        DbHelper.queryItems(new ChannelItem(), "isNew=?", new String[]{"1"}, "sort ASC", (ArrayList<ChannelItem> result) -> {
            if (getActivity() == null || result == null) return;
            // Relies on ChannelItem.equals to drop channels that are already subscribed.
            result.removeAll(channels);
            final int count = result.size();

            final ArrayList<ChannelItem> adds = new ArrayList<>(visibleCount);

            // Example: 8 remaining channels are all shown; with 15, the first 12 go into the grid
            // and the last 3 are queued in pendingChannels in order.
            if (count < visibleCount) {
                adds.addAll(result);
            } else {
                for (int i = 0; i < count; i++) {
                    final ChannelItem item = result.get(i);
                    if (i < visibleCount) {
                        adds.add(item);
                    } else {
                        pendingChannels.addLast(item);
                    }
                }
            }
            addAdapter = new AddChannelAdapter(getActivity(), adds);
            addGrid.setAdapter(addAdapter);

            // 添加栏目到拖动列表
            addGrid.setOnItemClickListener((adapterView, view, position, id) -> {
                // Moves the tapped channel to the end of the sort grid and records it once in
                // selectedChannels. It then refills the add grid from the head of the queue, so
                // the grid keeps up to visibleCount items.
                final ChannelItem actionItem = addAdapter.removeItemAt(position);
                if (!selectedChannels.contains(actionItem)) {
                    selectedChannels.add(actionItem);
                }

                sortAdapter.addItem(actionItem);

                if (!pendingChannels.isEmpty()) {
                    addAdapter.addItem(pendingChannels.removeFirst());
                }
            });
            setLoading(false);
            frameView.setContainerShown(true);
        });
    }

    /**
     * Reports a change when the lengths differ or any position holds a different channel, so a new
     * order also counts. Example: baseline [A, B, C] and current [A, C, B] differ at index 1 and
     * return true.
     */
    private boolean hasChanges() {
        final ArrayList<ChannelItem> subscribed = subscribedChannels;
        // With no sort adapter this always reports no change.
        if (sortAdapter == null) return false;

        boolean hasChanged = false;

        final ArrayList<ChannelItem> current = sortAdapter.getItems();

        int prLen = subscribed.size();
        int curLen = current.size();

        if (prLen != curLen) {
            hasChanged = true;
        } else {
            for (int i = 0; i < prLen; i++) {
                final ChannelItem subItem = subscribed.get(i);
                final ChannelItem curItem = current.get(i);

                if (!subItem.equals(curItem)) {
                    hasChanged = true;
                    break;
                }
            }
        }
        return hasChanged;
    }

    private void syncThen(final Runnable action) {
        saveChannels(action);
    }

    /**
     * Deletes and rewrites channel rows, then delivers the result on the main thread. Success leads
     * to prepareFinish; an error is logged and shown, and the screen closes without a list reload.
     */
    private void saveChannels(final Runnable action) {
        progressDialog.show();
        Observable.a((Observable.OnSubscribe<Object>) subscriber -> {
            final ContentResolver resolver = App.getAppResolver();
            // prevSubscrible is the same list as subscribedChannels, so after removeAll that field
            // holds only the channels that were dropped.
            final ArrayList<ChannelItem> prevSubscrible = subscribedChannels;// old
            final ArrayList<ChannelItem> sortList = sortAdapter.getItems();// 从此次提交数据进行计算

            //在已订阅的栏目中查找当前装天排序中不存在的栏目，则在数据库中将栏目删除
            prevSubscrible.removeAll(sortList);
            int preLen = prevSubscrible.size();
            for (int i = 0; i < preLen; i++) {
                resolver.delete(MyTable.CHANNEL_URI, "id=?", new String[]{String.valueOf(prevSubscrible.get(i).id)});
            }

            // 更新拖动列表
            int sortLen = sortList.size();
            for (int i = 0; i < sortLen; i++) {
                final ChannelItem item = sortList.get(i);
                // Both loops number from 10000, so subscribed and addable rows share sort values
                // and isNew alone separates them; the third subscribed channel, for example, gets
                // 10002.
                item.sort = i + 10000;//已订阅
                item.isNew = false;
                DbHelper.updateItem(item, "id=?", String.valueOf(item.id));
            }

            //更新增加列表
            final ArrayList<ChannelItem> addList = addAdapter.getItems();
            int addLen = addList.size();
            for (int i = 0; i < addLen; i++) {
                final ChannelItem item = addList.get(i);
                item.sort = i + 10000;//未被订阅
                item.isNew = true;
                DbHelper.updateItem(item, "id=?", String.valueOf(item.id));
            }

            // Completion is signalled only after the deletes and both update loops finish; nothing
            // is ever sent through onNext.
            subscriber.onCompleted();
        }).d(Schedulers.e()).a(AndroidSchedulers.mainThread()).b(new Subscriber<Object>() {

            @Override
            public void onCompleted() {
                // The progress dialog stays up here; prepareFinish leaves dismissing it to
                // finishAction.
                prepareFinish(action);
            }

            @Override
            public void onError(Throwable e) {
                Loger.log("save channels failed: " + e);
                ToastUtils.showToast("同步频道失败");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onNext(Object channel) {
            }
        });
    }

    private void prepareFinish(final Runnable action) {
        // 通知列表刷新
        Loger.log("通知列表刷新");
        // Posts the new order so the channel list can reload; the screen closes only when a
        // ListLoadCompleteEvent then runs finishAction.
        final NotifyChannelEvent event = new NotifyChannelEvent(sortAdapter.getItems());
        BusProvider.post(event);

        // Runs the caller's action before the activity is finished, so a pending channel click is
        // posted first.
        finishAction = () -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (action != null) {
                action.run();
            }

            // 结束栏目界面
            if (getActivity() != null) {
                getActivity().finish();
            }
        };

    }

    @Subscribe
    public void onChannelSubscribeEvent(ChannelSubscribeEvent paramEvent) {
        if (paramEvent == null) return;
        final ChannelItem channel = paramEvent.channel;

        if (channel == null || sortAdapter == null) return;

        modified = true;

        // An is_use of 1 means subscribe; any other value moves the channel back to the add grid.
        boolean added = (1 == channel.is_use);
        if (added) {
            if (!selectedChannels.contains(channel)) {
                selectedChannels.add(channel);
            }
            // The channel goes into both the adapter and the baseline, so this addition alone
            // would not show up in hasChanges; modified covers that.
            if (!sortAdapter.containsItem(channel)) {
                sortAdapter.addItem(channel);
                subscribedChannels.add(channel);
            }
        } else {
            // Removal waits until the add grid exists and leaves the baseline list unchanged.
            if (addAdapter != null) {
                sortAdapter.removeItem(channel);
                addAdapter.insertItem(0, channel);
            }
        }
    }

    @Subscribe
    public void onListLoadCompleteEvent(ListLoadCompleteEvent event) {
        if (event == null) return;
        // Does nothing unless a save has completed and set finishAction.
        if (finishAction != null) {
            finishAction.run();
        }
    }

    @Override
    public void onOperate(int action, Bundle extras) {
        // Only action 5, sent by the title-bar back button, is handled; other codes are ignored.
        switch (action) {
            case 5:
                if (modified || hasChanges()) {
                    // With no action given, finishAction only dismisses the dialog and closes the
                    // screen after the list reload.
                    syncThen(null);
                } else {
                    getActivity().finish();
                }
                break;
        }
    }
}
