/*
 * Shows a chat-style feedback thread and lets the user send either a text message or an image
 * picked from the gallery. When the activity is created, the fragment wires up the editor, list
 * and adapter and seeds the list with one locally built welcome message. It then loads history
 * from "feed_back_list", with pull-down loading further pages as older items. Sending posts to
 * "feed_back"; each success appends the returned items and scrolls to the bottom. Every network
 * callback except the send error handler first returns if the fragment is no longer attached to an
 * activity.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import cn.callerio.school.ui.home.ShowWebImageFragment;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.ViewClick;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.FeedBackMessage;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.list.adapter.FeedBackAdapter;
import com.lordenor.wxrd.listener.SimpleTextWatcher;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpAction;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.BitmapUtils;
import com.lordenor.wxrd.util.CopyUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;
import cn.callerio.core.control.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action3;

/**
 * The add-image view is also routed to onClick, where its id starts the gallery picker.
 */
@ViewClick(ids = R.id.iv_feedback_add)
public class FeedbackFragment extends TitleBarFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

	/**
	 * Enabled only while the editor holds more than one character; the watcher in
	 * onActivityCreated keeps this in step.
	 */
	@ID(click = true, id = R.id.tv_message_send)
	private TextView sendButton;

	@ID(id = cn.callerio.school.R.id.fv_frame)
	private FrameView frameView;

	@ID(id = R.id.et_message_editor)
	private EditText messageEditor;

	@ID(id = R.id.lv_list)
	private PullToRefreshListView listView;

	private static final int REQUEST_PICK_IMAGE = 1;

	/**
	 * Compared against view ids in onClick, so it only matches a view whose id is 2.
	 */
	private static final int VIEW_COMMON_PROBLEM = 2;

	private FeedBackAdapter adapter;

	/**
	 * Cleared before each pick and then set from the returned URI.
	 */
	private String imagePath;

	/**
	 * Page number sent with each list request; it starts at 1 and rises only after a successful
	 * load.
	 */
	private int page;

	/**
	 * False until the first list load succeeds; after that, results are prepended as older items
	 * instead of set.
	 */
	private boolean loaded;

	private TitleBar titleBar;

	public static Fragment newInstance() {
		return new FeedbackFragment();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public View onCreateView(Context context, LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_feedback, viewGroup, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page = 1;
		// Keeps the keyboard hidden on entry, and pans rather than resizes when it opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		titleBar = getTitleBar();
		titleBar.setBackListener(this);
		titleBar.setTitle(R.string.feedback_prize);

		messageEditor.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A single character leaves the button disabled, while "ok" (length 2) enables it.
				sendButton.setEnabled(s.length() > 1);
			}
		});

		((ListView) listView.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

		listView.setOnRefreshListener(this);
		listView.setFooterShown(false);
		ArrayList<FeedBackMessage> tasks = new ArrayList<FeedBackMessage>();
		// Welcome entry stamped with the current time in "yyyy-MM-dd HH:mm" form, so it exists
		// even before or without any server data.
		FeedBackMessage message = new FeedBackMessage(cn.callerio.core.control.util.DateUtils.formatTime("yyyy-MM-dd HH:mm", System.currentTimeMillis()), App.getStr(R.string.kd_team), "http://file.weixinkd.com/share.png", App.getStr(R.string.feedback_info));
		tasks.add(message);
		listView.setAdapter(adapter = new FeedBackAdapter(getActivity(), tasks));
		adapter.setOnFeedItemClickListener(new FeedBackAdapter.OnFeedItemClickListener() {
			@Override
			public void onCopyText(String text) {
				CopyUtils.copyText(text, App.getStr(R.string.str_copy_suc));
			}

			@Override
			public void onItemLongClick(String text) {
			}

			@Override
			public void onImagesClick(String[] images, int position) {
				// Opens the image viewer at the tapped image, passing all image URLs of the item.
				Bundle bundle = new Bundle();
				bundle.putStringArray("urls", images);
				bundle.putInt("position", position);
				bundle.putBoolean("show", false);
				MoreActivity.startFragment((Activity) getActivity(), ShowWebImageFragment.class, bundle);
			}
		});
		loadData();
	}

	private void loadData() {
		titleBar.setProgressShown(true);
		// The current page is passed as the last argument, so each pull-down asks for the next
		// page.
		RxHttp.callItems(this, "feed_back_list", FeedBackMessage.class, (result, isMore, map) -> {
			// The response may arrive after the fragment has left its activity, when views and
			// resources must not be touched.
			if (getActivity() == null)
				return;
			titleBar.setProgressShown(false);
			// Only success advances the page, so a failed load retries the same page.
			page++;
			// The first batch goes to setItems and jumps to the last row; later batches are older
			// messages added through addOlderItems.
			if (!loaded) {
				loaded = true;
				adapter.setItems(result);
				((ListView) listView.getRefreshableView()).setSelection(adapter.getCount());
			} else {
				adapter.addOlderItems(result);
			}
			listView.onRefreshComplete();
		}, (flag, reason) -> {
			if (getActivity() == null)
				return;
			titleBar.setProgressShown(false);
			listView.onRefreshComplete();
			// Reason code 5 shows the load_end prompt inside the frame view; other failures only
			// stop the spinner.
			if (5 == reason.code) {
				PromptUtils.showMessage(getActivity(), App.getStr(R.string.load_end), cn.callerio.school.R.id.fv_frame);
			}
		}, page);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titlebar_back:
				getActivity().finish();
				break;
			case VIEW_COMMON_PROBLEM:
				Bundle bundle = new Bundle();
				bundle.putString("title", App.getStr(R.string.common_problem));
				bundle.putString("url", NetWorkConfig.getUrl("/about/qquestion.html"));
				MoreActivity.startFragment((Activity) getActivity(), WebViewFragment.class, bundle);
				break;
			case R.id.iv_feedback_add:
				pickImage();
				break;
			case R.id.tv_message_send:
				// Sent as typed, with no image.
				String text = messageEditor.getText().toString();
				sendFeedback(text, null);
				break;
		}
	}

	private void pickImage() {
		imagePath = null;
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the pick request and only when it returned data.
		if (REQUEST_PICK_IMAGE == requestCode && null != data) {
			imagePath = BitmapUtils.getPathFromUri(data.getData());
			if (TextUtils.isEmpty(imagePath)) {
				ToastUtils.toast(R.string.invalid_image);
			} else {
				File image = new File(imagePath);
				// The picked image is sent straight away as a separate feedback with no text.
				sendFeedback(null, image);
			}
		}
	}

	private void sendFeedback(String text, File image) {
		Action3<ArrayList, Boolean, Map> successAction = (result, isMore, map) -> {
			if (getActivity() == null)
				return;
			titleBar.setProgressShown(false);
			messageEditor.setText(null);
			// The reply map carries "score" as a string; a value above 0 refreshes user data and
			// shows the reward toast.
			int score = JsonUtils.parseInt((String) (map.get("score")));
			if (score > 0) {
				BusProvider.post(new InitUserDataEvent());
				// Checked again because the posted event may run code that leaves the activity.
				if (getActivity() == null)
					return;
				ToastUtils.toastSuccess(App.getStr(R.string.review_success, score));
			}
			// Server items are added as newest entries and the list scrolls to the end.
			adapter.addNewItems(result);
			((ListView) listView.getRefreshableView()).setSelection(adapter.getCount());
		};

		HttpAction errorAction = (flag, reason) -> {
			this.titleBar.setProgressShown(false);
			// Code 4 with message code 200006 or 200009 means the user does not exist, and -1
			// offers a retry. Any other code shows the generic failure toast.
			switch (reason.code) {
				default:
					ToastUtils.toastError(App.getStr(R.string.feedback_fail));
					break;
				case 4:
					switch (reason.messageCode) {
						case 200006:
						case 200009:
							ToastUtils.toastError(App.getStr(R.string.user_not_exist));
							break;
						default:
							ToastUtils.toastError(App.getStr(R.string.feedback_fail));
							break;
					}
					break;
				case -1:
					PromptUtils.showRetryDialog(getActivity(), (DialogInterface dialog, int which) -> {
						// Retrying calls sendFeedback with the same text and image, which builds
						// fresh callbacks and restarts the spinner.
						sendFeedback(text, image);
					});
					break;
			}
		};
		this.titleBar.setProgressShown(true);
		// The file array is built only for image sends, and the type argument is "2" for an image
		// or "1" for text.
		File[] images = null;
		if (image != null)
			images = new File[]{image};
		RxHttp.callItems(this, "feed_back", FeedBackMessage.class, successAction, errorAction, images, new Object[]{image == null ? "1" : "2", text});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
		// When offline, refresh completion is posted to the list rather than called directly, so
		// the pull indicator still resets.
		if (RxHttp.checkNetWork()) {
			loadData();
		} else {
			listView.post(() -> {
				listView.onRefreshComplete();
			});
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {

	}
}
