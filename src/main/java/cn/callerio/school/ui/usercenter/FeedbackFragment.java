/*
 * Shows a paged feedback conversation in a pull-to-refresh list and sends new text or image
 * feedback through RxHttp. onActivityCreated fills the adapter with one local welcome message and
 * requests the first page. Each page that loads raises pageIndex by one: the first response goes
 * to addFirstPage and later ones to addNextPage. Sending goes through submitFeedback. On success
 * it appends the returned items and may post InitUserDataEvent when a positive score comes back;
 * on failure it shows a dialog or toast chosen by error code. Image feedback goes from pickImage
 * to onActivityResult, which resolves a file path before submitting.
 */
package cn.callerio.school.ui.usercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.callerio.core.control.util.DateUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;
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
import com.lordenor.wxrd.rxhttp.HttpException;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.util.BitmapUtils;
import com.lordenor.wxrd.util.CopyUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.PromptUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.FrameView;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action3;

/**
 * onClick handles the id named here, R.id.iv_feedback_add, by opening the image picker.
 */
@ViewClick(ids = R.id.iv_feedback_add)
public class FeedbackFragment extends TitleBarFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {
    
    /**
     * Sent with the gallery intent in pickImage and matched in onActivityResult to recognise that
     * pick's result.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int COMMON_PROBLEM_REQUEST = 2;
    
    /**
     * Enabled only while the editor holds at least two characters, so "a" leaves it disabled and
     * "ab" enables it, through the watcher set in onActivityCreated.
     */
    @ID(click = true, id = R.id.tv_message_send)
    private TextView sendButton;
    
    @ID(id = R.id.et_message_editor)
    private EditText messageEditor;
    
    @ID(id = R.id.lv_list)
    private PullToRefreshListView listView;
    
    @ID(id = R.id.fv_list)
    private FrameView frameView;
    
    /**
     * Created in onActivityCreated with one local message; every page response and submit response
     * is added to it, so the load callbacks need it to exist first.
     */
    private FeedBackAdapter adapter;
    
    /**
     * Page number sent with feed_back_list. It is set to 1 in onActivityCreated and raised after
     * each page that loads, so each pull-down asks for the page after the last one received.
     */
    private int pageIndex;
    
    /**
     * False until the first page arrives. It decides whether a response goes to addFirstPage plus
     * a jump to the end, or to addNextPage.
     */
    private boolean listLoaded;
    
    /**
     * Path resolved from the last gallery pick; pickImage clears it first so an earlier path is
     * never resubmitted.
     */
    private String imagePath;
    
    /**
     * Cached in onActivityCreated; every load and submit callback toggles its progress, so those
     * callbacks rely on that method having run.
     */
    private TitleBar titleBar;
    
    /**
     * Turns on title-bar progress and requests the page at pageIndex. The result reaches
     * onFeedbackListLoaded or onFeedbackListError, and both turn progress off again.
     */
    private void loadFeedbackList() {
        titleBar.setProgressVisible(true);
        // call api
        RxHttp.callItems(this, "feed_back_list", FeedBackMessage.class, this::onFeedbackListLoaded, this::onFeedbackListError, pageIndex);
    }
    
    public static Fragment newInstance() {
        return new FeedbackFragment();
    }
    
    private void onFeedbackListLoaded(ArrayList<FeedBackMessage> feedBackMessages, Boolean hasNext, Map<String, String> params) {
        // getActivity() is used again below, so a response that arrives when it yields null is dropped
        // without touching the views.
        if (getActivity() == null) {
            return;
        }
        
        titleBar.setProgressVisible(false);
        
        // Raised before the adapter is filled, so after the first page pageIndex goes from 1 to 2
        // and the next pull-down requests page 2.
        pageIndex++;
        
        if (!listLoaded) {
            listLoaded = true;
            adapter.addFirstPage(feedBackMessages);
            
            ListView list = listView.getRefreshableView();
            
            // Selecting position getCount() moves to the last row, so after the first load the
            // list opens at its bottom.
            list.setSelection(adapter.getCount());
        } else {
            adapter.addNextPage(feedBackMessages);
        }
        
        // Ends the pull-down indicator for both the first page and later pages.
        stopRefreshing();
    }
    
    private void onFeedbackListError(boolean offline, HttpException e) {
        if (getActivity() == null) {
            return;
        }
        titleBar.setProgressVisible(false);
        stopRefreshing();
        
        // DATA_EMPTY shows the load_end prompt in the list frame. Other errors only stop the
        // progress and refresh indicators.
        if (HttpException.DATA_EMPTY == e.code) {
            PromptUtils.showCroutonInGroup(getActivity(), App.getAppString(R.string.load_end), frameView);
        }
    }
    
    private void stopRefreshing() {
        listView.onRefreshComplete();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        
        super.onActivityCreated(savedInstanceState);
        
        // Reset on each activity creation, so paging always restarts from page 1.
        pageIndex = 1;
        
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, and
        // STATE_HIDDEN keeps the keyboard closed when the screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        
        titleBar = getTitleBar();
        
        // The fragment is the back listener, so a back tap arrives in onClick as
        // R.id.titlebar_back and finishes the activity.
        titleBar.setBackListener(this);
        titleBar.setTitle(R.string.feedback_prize);
        
        messageEditor.addTextChangedListener(new SimpleTextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendButton.setEnabled(s.length() > 1);
            }
        });
        
        final ListView list = listView.getRefreshableView();
        
        // ALWAYS_SCROLL makes the list scroll to its end whenever the data changes, so appended
        // pages and submitted messages come into view.
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setOnRefreshListener(this);
        // Only pull-down loads data here, because onPullUpToRefresh does nothing.
        listView.setFooterShown(false);
        
        ArrayList<FeedBackMessage> localmessages;
        localmessages = new ArrayList<FeedBackMessage>();
        
        // The local welcome message is stamped with the current time as "yyyy-MM-dd HH:mm" and is
        // never fetched from the server.
        String time = DateUtils.formatTime("yyyy-MM-dd HH:mm", System.currentTimeMillis());
        localmessages.add(new FeedBackMessage(time, App.getAppString(R.string.kd_team), "https://files.campus-app.example/share.png", App.getAppString(R.string.feedback_info)));
        listView.setAdapter(adapter = new FeedBackAdapter(getActivity(), localmessages));
        
        adapter.setOnFeedItemClickListener(new FeedBackAdapter.OnFeedItemClickListener() {
            
            @Override
            public void onImagesClick(String[] urls, int position) {
                // The image viewer receives every image URL of the tapped item and the index of
                // the tapped one, with "show" set to false.
                Bundle bundle = new Bundle();
                bundle.putStringArray("urls", urls);
                bundle.putInt("position", position);
                bundle.putBoolean("show", false);
                MoreActivity.startFragmentClass(getActivity(), ShowWebImageFragment.class, bundle);
            }
            
            @Override
            public void onTextClick(String text) {
                // Tapping a message's text copies it and shows the copy-success string.
                CopyUtils.copyText(text, App.getAppString(R.string.str_copy_suc));
            }
        });
        
        // Runs last because the load callbacks write into the adapter created above.
        loadFeedbackList();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only a pick result that carries an intent is handled; any other request code is ignored.
        if (PICK_IMAGE_REQUEST == requestCode && null != data) {
            // An empty or null path shows invalid_image instead of submitting.
            imagePath = BitmapUtils.getPathFromUri(data.getData());
            if (!TextUtils.isEmpty(imagePath)) {
                // An image submission sends null content, so the text in the editor is not sent
                // with it.
                submitFeedback(null, new File(imagePath));
            } else {
                ToastUtils.showToastRes(R.string.invalid_image);
            }
        }
    }
    
    private void onFeedbackSubmitted(ArrayList<FeedBackMessage> feedBackMessages, Boolean hasNext, Map<String, String> params) {
        if (getActivity() == null) {
            return;
        }
        titleBar.setProgressVisible(false);
        
        // Clearing the editor also fires the watcher, which disables the send button again.
        messageEditor.setText(null);
        
        // Example: a "score" of "5" posts InitUserDataEvent and shows review_success with 5; a
        // score of 0 or less skips both.
        int score = JsonUtils.parseInt(params.get("score"));
        
        if (score > 0) {
            BusProvider.post(new InitUserDataEvent());
            // 回应用户
            if (getActivity() == null) {
                return;
            }
            ToastUtils.showToast(App.getAppString(R.string.review_success, score));
        }
        
        // The returned items are appended, and the selection then jumps to the new last row.
        adapter.addNewItems(feedBackMessages);
        
        listView.getRefreshableView().setSelection(adapter.getCount());
    }
    
    /**
     * Matches the dialog click listener shape; dialog and which are not used, and the same content
     * and image are resubmitted.
     */
    private void retrySubmit(String content, File image, DialogInterface dialog, int which) {
        submitFeedback(content, image);
    }
    
    /**
     * content and image are captured by the failure lambda in submitFeedback so a retry can resend
     * exactly the same feedback.
     */
    private void onSubmitError(String content, File image, boolean offline, HttpException e) {
        titleBar.setProgressVisible(false);
        switch (e.code) {
            // With no network, the dialog's button calls submitFeedback again through retrySubmit.
            case HttpException.NO_NET_WORK:
                // 重试
                PromptUtils.showNetworkErrorDialog(getActivity(), (dialog, which) -> retrySubmit(content, image, dialog, which));
                break;
            case HttpException.DATA_FAIL:
                switch (e.messageCode) {
                    // Both codes show user_not_exist. Any other message code under DATA_FAIL falls
                    // back to feedback_fail.
                    case 200006:
                    case 200009:
                        ToastUtils.showCustomToast(App.getAppString(R.string.user_not_exist));
                        break;
                    default:
                        ToastUtils.showCustomToast(App.getAppString(R.string.feedback_fail));
                }
                break;
            // Any other error code shows the generic feedback_fail toast.
            default:
                ToastUtils.showCustomToast(App.getAppString(R.string.feedback_fail));
        }
    }
    
    /**
     * Picks from the external image store; the chosen URI comes back in onActivityResult under
     * PICK_IMAGE_REQUEST.
     */
    private void pickImage() {
        imagePath = null;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }
    
    /**
     * Handles both kinds of feedback: text with a null image, or an image with null content.
     */
    private void submitFeedback(String content, File image) {
        titleBar.setProgressVisible(true);
        
        Action3<ArrayList<FeedBackMessage>, Boolean, Map<String, String>> successAction = (feedBackMessages, hasNext, params) -> onFeedbackSubmitted(feedBackMessages, hasNext, params);
        HttpAction failAction = (offline, e) -> onSubmitError(content, image, offline, e);
        // call api
        File[] files = null;
        if (null != image) {
            files = new File[]{image,};
        }
        // The type argument is "1" for text and "2" for image. A text send passes (null, "1",
        // text); an image send passes ([file], "2", null).
        RxHttp.callItems(this, "feed_back", FeedBackMessage.class, successAction, failAction, files, null == image ? "1" : "2", content);
    }
    
    @Override
    public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // The @ID fields are assigned nowhere else in this class, so they come from this view
        // through ViewHelper.init before onActivityCreated uses them.
        ViewHelper.init(this, view);
        return view;
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {}
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
        // Without a network no request is made, and the indicator is ended instead.
        if (RxHttp.checkNetWork()) {
            loadFeedbackList();
        } else {
            // Posting defers onRefreshComplete until after this pull callback has returned.
            listView.post(() -> stopRefreshing());
        }
    }
    
    @Override
    public void onClick(View view) {
    
        switch (view.getId()) {
            case R.id.titlebar_back:
                getActivity().finish();
                break;
            case R.id.tv_message_send:
                // Sends the editor text as text-only feedback; the watcher keeps this button
                // disabled below two characters.
                submitFeedback(messageEditor.getText().toString(), null);
                break;
            case R.id.iv_feedback_add:
                pickImage();
                break;
            case COMMON_PROBLEM_REQUEST:
                Bundle bundle = new Bundle();
                bundle.putString("title", App.getAppString(R.string.common_problem));
                bundle.putString("url", NetWorkConfig.getFullUrl("/about/qquestion.html"));
                MoreActivity.startFragmentClass(getActivity(), WebViewFragment.class, bundle);
                break;
        }
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        
    }
}
