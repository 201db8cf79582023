/*
 * Runs a channel editor with two grids. The first holds the channels in use, loaded with isNew=0,
 * and can be dragged to reorder. The second holds addable channels, loaded with isNew=1; once that
 * query finishes, the editor appears. Clicks move channels between the two grids, and
 * originalChannels, selectedChannels and overflowChannels track the changes. When the user leaves
 * after a change, the order is saved on an io thread and a NotifyChannelEvent is posted. The
 * screen closes only once a ListLoadCompleteEvent arrives.
 */
package cn.callerio.school.ui.home;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.squareup.otto.Subscribe;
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
import com.lordenor.wxrd.list.adapter.MyBaseAdapter;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.TitleBarFragment;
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
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelEditFragment extends TitleBarFragment implements OperatListener {
    /**
     * Most addable channels shown at once; any further candidates wait in overflowChannels.
     */
    private static final int MAX_VISIBLE_COUNT = 12;
    @ID(id = R.id.dv_sort_items)
    private DragGridView dragGridView;              // 排序栏目区域
    @ID(id = R.id.tv_channel_tip)
    private TextView channelTipView;                // 提示拖动排序
    @ID(id = R.id.dv_add_items)
    private FullyGridView addItemsGridView;         // 添加栏目区域
    private ArrayList<ChannelItem> originalChannels;    // 排序前
    private ArrayList<ChannelItem> selectedChannels;    // 已添加的栏目
    private ChannelAdapter channelAdapter;
    private AddChannelAdapter addChannelAdapter;
    /**
     * Addable channels beyond the first MAX_VISIBLE_COUNT, in sort order; the head is taken
     * whenever an add-grid item is used.
     */
    private LinkedList<ChannelItem> overflowChannels;   // 溢出
    private MyProgressDialog progressDialog;            // 进度条
    @ID(id = R.id.tv_sort_item)
    private TextView sortItemView;                      // 进入排序模式
    private boolean sortMode;                           // 是否处于排序模式中
    private boolean hasChanged;                         // 数据是否被改变
    @ID(id = R.id.frame_view)
    private FrameView frameView;
    /**
     * Null until a save completes, so a ListLoadCompleteEvent that arrives before any save does
     * nothing.
     */
    private Runnable onSyncComplete;

    /**
     * The dialog stays up after posting; closing is deferred to onSyncComplete, which the
     * list-reload event triggers.
     */
    private void notifyChannelChanged(final Runnable runnable) {
        Loger.log("通知列表刷新");
        BusProvider.post(new NotifyChannelEvent(channelAdapter.getItems()));
        onSyncComplete = () -> dismissAndFinish(runnable);
    }

    //读取扩展栏目中的频道
    private void loadAddableChannels(final ArrayList<ChannelItem> usedChannels) {
        // The title bar and progress stay shown while the query runs; populateAddGrid hides the
        // bar and shows the container when it is done.
        setTitleBarVisible(true);
        frameView.setProgressShown(true);
        DbHelper.queryList(new ChannelItem(), "isNew=?", new String[]{"1"}, "sort ASC", list -> populateAddGrid(usedChannels, list));
    }

    /**
     * Compares the dragged order with the loaded order by position using ChannelItem.equals. For
     * example, [A,B,C] against [A,C,B] differs at index 1 and gives true. Removing a channel in
     * sort mode shrinks the list and is caught by the size check. If nothing was loaded, the
     * result is always false.
     */
    private boolean hasOrderChanged() {
        final List<ChannelItem> original = originalChannels;
        boolean empty = original.isEmpty();
        boolean changed = false;
        if (!empty && channelAdapter != null) {
            final List<ChannelItem> current = channelAdapter.getItems();
            int size = original.size();
            if (size == current.size()) {
                for (int i = 0; i < size; i++) {
                    if (!original.get(i).equals(current.get(i))) {
                        changed = true;
                        break;
                    }
                }
            } else {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Each step is null-checked. The runnable runs before finish, so a queued channel click is
     * posted while the activity still exists.
     */
    private void dismissAndFinish(Runnable runnable) {
        if (progressDialog != null)
            progressDialog.dismiss();
        if (runnable != null)
            runnable.run();
        FragmentActivity activity = getActivity();
        if (activity != null)
            activity.finish();
    }

    //添加栏目事件
    private void onAddChannelClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Refills the add grid from the overflow so it keeps showing MAX_VISIBLE_COUNT items. For
        // example, 15 candidates show 12 with 3 waiting; after one add, 11+1 are shown and 2 wait.
        ChannelItem channelItem = addChannelAdapter.removeItemAt(position);
        hasChanged = true;
        if (!selectedChannels.contains(channelItem))
            selectedChannels.add(channelItem);
        channelAdapter.addItem(channelItem);
        if (!overflowChannels.isEmpty()) {
            channelItem = overflowChannels.removeFirst();
            addChannelAdapter.addItem(channelItem);
        }
    }

    //初始化扩展区域
    private void populateAddGrid(final ArrayList<ChannelItem> usedChannels, ArrayList<ChannelItem> candidates) {
        // A detached fragment or a failed query leaves the add grid without an adapter, and later
        // code checks addChannelAdapter for null.
        if (getActivity() == null || candidates == null)
            return;
        // Drops candidates already in use, matched by equals, so a channel never appears in both
        // grids.
        candidates.removeAll(usedChannels);
        final int size = candidates.size();
        final ArrayList<ChannelItem> list = new ArrayList<>(MAX_VISIBLE_COUNT);
        // With exactly 12 candidates the loop runs, and all of them still land in the visible list
        // with none overflowing.
        if (size < MAX_VISIBLE_COUNT)
            list.addAll(candidates);
        else {
            for (int i = 0; i < size; i++) {
                final ChannelItem item = candidates.get(i);
                if (i < MAX_VISIBLE_COUNT)
                    list.add(item);
                else
                    overflowChannels.addLast(item);
            }
        }
        addChannelAdapter = new AddChannelAdapter(getActivity(), list);
        addItemsGridView.setAdapter(addChannelAdapter);
        addItemsGridView.setOnItemClickListener((parent, view, position, id) -> onAddChannelClick(parent, view, position, id));
        setTitleBarVisible(false);
        frameView.setContainerShown(true);
    }

    private void onBackClick(View view) {
        onOperate(ACTION_BACK, null);
    }

    private void postChannelClick(int position) {
        ChannelItem item = channelAdapter.getItem(position);
        BusProvider.post(new ChannelClickEvent(item));
    }

    //排序栏目事件
    private void onChannelItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // In sort mode a click moves the channel to the front of the add grid, and only after that
        // grid has loaded.
        if (sortMode) {
            if (addChannelAdapter != null) {
                final ChannelItem item = channelAdapter.removeItemAt(position);
                selectedChannels.remove(item);
                item.isNew = true;
                addChannelAdapter.insertItem(0, item);
            } else {
                ToastUtils.showToastRes(R.string.data_init);
            }
        } else if (hasChanged || hasOrderChanged()) {
            saveThenRun(() -> postChannelClick(position));
        } else {
            postChannelClick(position);
            getActivity().finish();
        }
    }

    //加载正在使用中的栏目
    private void onChannelsLoaded(ArrayList<ChannelItem> channelList) {
        if (getActivity() == null)
            return;
        // The in-use list is passed on so populateAddGrid can exclude those channels from the
        // candidates.
        loadAddableChannels(channelList);
        if (channelList != null) {
            // Keeps a separate copy for hasOrderChanged; the adapter's own list changes as the
            // user drags.
            originalChannels.addAll(channelList);
        }
        channelAdapter = new ChannelAdapter(getActivity(), channelList);
        dragGridView.setAdapter(channelAdapter);
        dragGridView.setOnItemClickListener((parent, view, position, id) -> onChannelItemClick(parent, view, position, id));
    }

    //切换排序模式
    private void toggleSortMode(final View v) {
        // Does nothing until the in-use channels have loaded. Sort mode turns on editing and
        // dragging together, and the label shows the complete text while it is active.
        if (channelAdapter != null) {
            sortMode = !sortMode;
            channelAdapter.setEditMode(sortMode);
            dragGridView.setDragEnable(sortMode);
            sortItemView.setText(sortMode ? R.string.channel_sort_complete : R.string.channel_sort_delete);
            CompatUtils.setVisible(channelTipView, sortMode);
        }
    }

    /**
     * <p>保存频道数据</p>
     */
    private void saveChannelOrder(final Subscriber<? super Object> subscriber) {
        final ContentResolver resolver = App.getAppContentResolver();
        // original aliases originalChannels, so removeAll below shrinks that field to just the
        // channels the user dropped; after this it no longer holds the starting order.
        final List<ChannelItem> original = originalChannels;
        final List<ChannelItem> current = channelAdapter.getItems();
        // 移除原始列表里面的数据
        original.removeAll(current);
        Uri uri = MyTable.CONTENT_URI_COLUMN;
        int i;
        // Channels no longer in the drag grid are deleted by id through the content provider.
        final int removedCount = original.size();
        for (i = 0; i < removedCount; i++) {
            resolver.delete(uri, "id=?", new String[]{String.valueOf(original.get(i).id)});
        }
        final int size = current.size();
        for (i = 0; i < size; i++) {
            ChannelItem item = current.get(i);
            // Numbering restarts at 10000 for each group; for example, the third in-use channel
            // gets 10002. The isNew flag keeps the groups apart, because each query filters on it
            // and orders by sort.
            item.sort = i + 10000;
            item.isNew = false;
            DbHelper.upsert(item, "id=?", String.valueOf(item.id));
        }
        // Only the channels visible in the add grid are written; entries still in overflowChannels
        // keep their stored values.
        final ArrayList<ChannelItem> list = addChannelAdapter.getItems();
        final int addableCount = list.size();
        for (i = 0; i < addableCount; i++) {
            ChannelItem item = list.get(i);
            item.sort = i + 10000;
            item.isNew = true;
            DbHelper.upsert(item, "id=?", String.valueOf(item.id));
        }
        subscriber.onCompleted();
    }

    /**
     * Shared entry point for the back and click paths; the runnable, which may be null, is carried
     * to dismissAndFinish.
     */
    private void saveThenRun(final Runnable runnable) {
        saveInBackground(runnable);
    }

    private void saveInBackground(final Runnable runnable) {
        // The dialog is shown on the calling thread before the database work moves to io. The
        // result is observed on the main thread, so the bus post and dialog dismiss happen there.
        progressDialog.show();
        Observable.create(subscriber -> saveChannelOrder(subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        notifyChannelChanged(runnable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save is logged and shown; the screen closes without telling
                        // the lists of an order that was not stored.
                        Loger.log("save channel order failed: " + e);
                        ToastUtils.showToast("同步频道失败");
                        dismissAndFinish(null);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    //保存
    @Override
    public void onOperate(int type, final Bundle bundle) {
        // ACTION_BACK is the code sent by the title-bar back button.
        if (ACTION_BACK == type) {
            // A channel appended from a subscribe event also goes into originalChannels, so
            // hasChanged is what marks that case.
            if (hasChanged || hasOrderChanged()) {
                saveThenRun(null);
            } else {
                // With nothing to save, the activity closes at once without posting
                // NotifyChannelEvent.
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final TitleBar titleBar = getTitleBar();
        titleBar.setTitle(R.string.channel_manager);
        titleBar.setBackListener(view -> onBackClick(view));
        progressDialog = new MyProgressDialog(getActivity(), R.string.sync_channel);
        // The lists are created before the query starts, because its callbacks add to them.
        originalChannels = new ArrayList<>();
        selectedChannels = new ArrayList<>();
        overflowChannels = new LinkedList<>();
        // Only the in-use query starts here; the addable query is chained from onChannelsLoaded.
        DbHelper.queryList(new ChannelItem(), "isNew=?", new String[]{"0"}, "sort ASC", list -> onChannelsLoaded(list));
        FragmentActivity activity = getActivity();
        // Swipe-to-close is turned off when the host activity supports it.
        if (activity != null && activity instanceof SwipeBackActivity)
            ((SwipeBackActivity) activity).setSwipeBackEnable(false);
    }

    @Override
    public View createContentView(final Context context, final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_channel_edit, container, false);
        // The @ID fields have no other assignment in this class, so this call must run before any
        // of them is used.
        ViewHelper.init(this, view);
        return view;
    }

    // 订阅或取消订阅频道
    @Subscribe
    public void onChannelSubscribeEvent(final ChannelSubscribeEvent event) {
        if (event == null) {
            return;
        }
        final ChannelItem item = event.item;
        if (item == null) {
            return;
        }
        if (channelAdapter == null) {
            return;
        }
        // Marks a change even when the removal below is skipped because the add grid has not
        // loaded.
        hasChanged = true;
        // is_use of 1 adds the channel; any other value moves it from the drag grid to the front
        // of the add grid.
        if (1 == item.is_use) {
            if (!selectedChannels.contains(item))
                selectedChannels.add(item);
            if (!channelAdapter.containsItem(item)) {
                channelAdapter.addItem(item);
                // Also adding the channel to the original list keeps the save's removeAll from
                // treating it as dropped.
                originalChannels.add(item);
            }
        } else {
            if (addChannelAdapter != null) {
                channelAdapter.removeItem(item);
                addChannelAdapter.insertItem(0, item);
            }
        }
    }

    @Subscribe
    public void onListLoadCompleteEvent(final ListLoadCompleteEvent event) {
        if (event == null) {
            return;
        }
        // Runs the deferred close set by notifyChannelChanged; it runs on every such event once
        // set.
        if (onSyncComplete != null) {
            onSyncComplete.run();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Clicks on the sort label switch between sort mode and normal mode.
        sortItemView.setOnClickListener(v -> toggleSortMode(v));
    }
}
