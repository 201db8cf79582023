/*
 * Screen for composing and publishing a post as an ordered list of text and image blocks. The
 * blocks sit under an editable header with a title, a cover and, for activity publishing, dates
 * and an address. onCreate picks the server paths from the publish type, then either builds a new
 * draft from image URIs in the intent or fetches an existing post and builds the list once it
 * arrives. Block clicks launch a picker, cropper or text editor, and onActivityResult writes each
 * result back into article and the adapter using the indices saved at click time. Publishing
 * validates a copy of the article, uploads distinct local images in one multipart request, puts
 * the returned cover URL into the copy, then sends the add or edit request and opens a preview on
 * success.
 */
package com.quavanor.wxkd.ugc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.netstatus.NetCheckUtils;
import cn.callerio.core.control.util.DateUtils;
import cn.callerio.league.ArticlePreviewActivity;
import cn.callerio.league.common.Constants;
import cn.callerio.league.common.LineInput;
import cn.callerio.league.event.RefreshActivityEvent;
import cn.callerio.league.model.CateModel;
import cn.callerio.league.model.LeaguePromptModel;
import cn.callerio.league.model.PublishUgcResponse;
import cn.callerio.news.helper.CtHelper;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.model.UpImageBean;
import cn.callerio.school.ui.binder.ImageBinder;
import cn.callerio.school.ui.editor.NewEditorActivity;
import cn.callerio.school.ui.usercenter.team.CommonListActivity;
import cn.callerio.school.ui.weight.glide.Glide4Engine;
import cn.callerio.school.ui.weight.glide.GlideApp;
import cn.callerio.school.util.PermissionInterceptor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.quavanor.wxkd.moudle.db.UgcArticleContentModel;
import com.quavanor.wxkd.moudle.db.UgcArticleModel;
import com.nanchen.compresshelper.CompressHelper;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.ui.dialog.CustomDialog;
import com.lordenor.wxrd.util.EncryptUtils;
import com.lordenor.wxrd.util.FileUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.ListUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.TitleBar;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Holds one article model that the header, the block list and every result handler edit in place.
 * It is replaced once when an existing post loads, and publishArticle sends a clone of it.
 */
public class PublishArticleActivity extends MyActivity {

    public static final String EXTRA_LIST_POSITION = "list_position";
    /**
     * Parcelable article. parseIntent uses only its id, to fetch the editable content; the passed
     * model itself is not displayed.
     */
    public static final String EXTRA_ARTICLE_MODEL = "UgcArticleModel";
    public static final String EXTRA_IS_PUBLISH_ACTIVITY = "is_publish_activity";
    /**
     * Serializable ArrayList of image URIs. When it is non-empty, parseIntent uses it and ignores
     * EXTRA_ARTICLE_MODEL.
     */
    public static final String EXTRA_URIS = "uris";
    @BindView(R.id.rv_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.titlebar_container)
    TitleBar mTitleBar;
    PublishArticleAdapter adapter;
    int listPosition;
    public static final int REQUEST_PICK_IMAGE_ALT = 30;
    //选择图片
    int REQUEST_PICK_IMAGE = 23;
    //编辑文本：新增文本
    int REQUEST_TEXT_EDIT_NEW = 25;
    //编辑文本：修改已有文本
    int REQUEST_TEXT_EDIT_EXISTING = 26;
    //编辑标题
    int REQUEST_TITLE_EDIT = 27;
    //封面裁剪
    int REQUEST_COVER_CROP = 28;
    //活动地址
    int REQUEST_ADDRESS = 29;
    //编辑图片后，重新进行图片裁剪
    public static final int REQUEST_CROP_PICK = 31;
    //用户选择图片作为封面
    int REQUEST_PICK_COVER = 22;
    //重复图像
    int duplicateImageIndex = -1;
    /**
     * Created empty so the header can render before any data arrives. handleEditResponse replaces
     * it with the fetched model.
     */
    UgcArticleModel article = new UgcArticleModel();
    /**
     * Set only by initApiPaths for publish type 3. It shows the date and address section of the
     * header and makes publishArticle require start time, end time and address.
     */
    boolean isActivityPublish;
    /**
     * True for URI-started drafts and for fetched posts that are not yet published. handleExit
     * asks before leaving only when this is true and a publish chain is still running.
     */
    boolean isDraft;
    boolean fromLocalImages;
    //本次封面上传结果
    private String uploadedCoverUrl = "";
    //标题表头
    private ViewHolder headerHolder;
    private File tempFile;
    /**
     * Comes from EXTRA_PUBLISH_TYPE, defaulting to 4. It selects the apiPaths set and, in
     * buildPublishObservable, the request variant and type string.
     */
    int publishType;
    /**
     * Started only after an existing post loads, in handleEditResponse; cancelled in onDestroy.
     */
    private Subscription autoSaveSubscription;
    /**
     * The running publish chain. handleExit checks it, and cancelUpload and onDestroy cancel it.
     */
    private Subscription uploadSubscription;
    /**
     * Region names filled step by step by the province, city and district results in
     * onActivityResult, then joined into the address text.
     */
    private String province = "", city = "", district = "", address = "";
    // 活动编辑 参数 JOIN_ID
    String joinId;
    public static final String EXTRA_PUBLISH_TYPE = "PUBLISH_TYPE";
    public static final String EXTRA_JOIN_ID = "JOIN_ID";
    /**
     * 新增文章
     */
    public static final String KEY_ADD = "ADD";
    /**
     * 我的列表
     */
    public static final String KEY_ADD_GET = "ADD_GET";
    /**
     * 编辑文章
     */
    public static final String KEY_EDIT = "EDIT";
    /**
     * 获取编辑文章的内容
     */
    public static final String KEY_EDIT_GET = "EDIT_GET";
    public static final String KEY_ATTRIBUTES = "ATTRIBUTES";
    /**
     * Filled once in initApiPaths. A publish type outside 1 to 4 leaves it empty, so every
     * apiPaths.get then returns null.
     */
    LinkedHashMap<String, String> apiPaths;
    /**
     * Created on the first upload and reused for later ones.
     */
    ProgressDialog progressDialog;

    /**
     * Must run only after article.content is final for this screen, because the adapter is built
     * over that list. createHeaderView also reads the article's title, dates, address and cover.
     * parseIntent calls this for URI drafts and handleEditResponse calls it for fetched posts.
     */
    private void initRecyclerView() {
        mTitleBar.setBackListener(this::onBackClicked);
        mTitleBar.addMenuTextWithColor(-1, R.string.publish_article, R.color.main_font_color, this::onPublishClick);
        adapter = new PublishArticleAdapter(this.article.content);
        // createHeaderView also assigns headerHolder, which publishArticle and the result handlers
        // read later.
        adapter.setHeaderView(createHeaderView());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Rebinds every row once a drag ends, so each row is redrawn for its new position.
                adapter.notifyDataSetChanged();
            }
        };
        adapter.setOnItemChildClickListener(this::onItemChildClicked);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter) {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // Swipe flags are set above, but swiping is turned off here, so long-press dragging is the
        // only gesture that moves blocks.
        adapter.disableSwipeItem();
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(listener);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Validation runs in this order: title, cover, then for activities start, end and address.
     * Each failure shows a toast and sends nothing. Local image URIs are gathered in a map keyed
     * by URI, so each distinct file is uploaded once. Example: cover A, block 0 image A and block
     * 2 image B give keys A and B, so two files are uploaded, and duplicateImageIndex becomes 0
     * because A was already present. With no local images the publish request is sent directly.
     */
    private void publishArticle() {
        Observable<BaseResponseModel<PublishUgcResponse>> observable;
        // The address is copied from the header text before the clone is taken. The region chain
        // in onActivityResult also writes this text.
        article.address = headerHolder.selectAddressText.getText() + "";
        // The checks below and the request use this copy. The exception is the activity checks,
        // which read article, and buildPublishObservable builds the content JSON from article.
        UgcArticleModel copy = article.clone();
        //校验
        if (TextUtils.isEmpty(copy.title)) {
            ToastUtils.showCustomToast("请先设置标题");
            return;
        }

        Map<String, Integer> localImages = new HashMap<>();
        List<UgcArticleContentModel> content = copy.content;
        String local_cover_img = copy.local_cover_img;
        if (TextUtils.isEmpty(local_cover_img) && TextUtils.isEmpty(copy.cover_img)) {
            ToastUtils.showCustomToast("请先设置封面图");
            return;
        } else if (!TextUtils.isEmpty(local_cover_img)) {
            // The cover enters the map first, with the current duplicateImageIndex as its value.
            // Only the map's keys feed the upload, so that value never reaches the request.
            localImages.put(local_cover_img, duplicateImageIndex);
        }
        if (isActivityPublish) {
            if (TextUtils.isEmpty(article.start_time)) {
                ToastUtils.showCustomToast("请选择活动起始时间");
                return;
            } else if (TextUtils.isEmpty(article.end_time)) {
                ToastUtils.showCustomToast("请选择活动结束时间");
                return;
            } else if (TextUtils.isEmpty(article.address)) {
                ToastUtils.showCustomToast("请选择活动地址");
                return;
            }
        }

        if (!ListUtils.isEmpty(content)) {
            for (int index = 0; index < content.size(); index++) {
                String local_img_url = content.get(index).local_img_url;
                if (local_img_url != null) {
                    // A URI already in the map, whether it came from the cover or an earlier
                    // block, marks a repeat. The put below still leaves a single entry for it.
                    if (localImages.get(local_img_url) != null) {
                        duplicateImageIndex = index;
                    }
                    localImages.put(local_img_url, index);
                }
            }
        }
        if (localImages.size() > 0) {
            List<File> imageFiles = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : localImages.entrySet()) {
                //key本地URI
                String realPathFromUri = FileUtils.getRealPathFromUri(Uri.parse(entry.getKey()), App.getAppContext().getContentResolver());
                imageFiles.add(new File(realPathFromUri));
            }
            List<MultipartBody.Part> parts = buildMultipartParts(imageFiles);
            // With a local cover, the URL from the upload response is written to the copy's
            // cover_img before the publish request is built.
            observable = RestApi.getApiLeagueService()
                    .uploadImage(parts)
                    .flatMap(image -> onImageUploaded(copy, image))
                    .subscribeOn(Schedulers.io());
        } else {
            observable = buildPublishObservable(copy);
        }
        // The progress dialog opens when the chain is subscribed. handlePublishResponse and
        // onPublishError both close it.
        uploadSubscription = observable
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(this::onUploadStart)
                .subscribe(this::handlePublishResponse, this::onPublishError);
    }

    /**
     * Chooses edit when the model has a positive id and add otherwise; URI drafts use -1, so they
     * add. Publish type 3 uses the variant that also sends time and location fields with a fixed
     * "2"; other types send joinId and a type string. The string mapping differs by branch:
     * publishType 2 sends "1" on edit and "2" on add, and any other type sends "2" on edit and "1"
     * on add. All four calls build the content JSON from this.article, not from the passed model.
     */
    private Observable<BaseResponseModel<PublishUgcResponse>> buildPublishObservable(UgcArticleModel article) {
        if (article.id > 0) {
            if (publishType == 3) {
                return RestApi.getApiLeagueService().publishEdit2(apiPaths.get(KEY_EDIT), String.valueOf(article.id), article.title, article.cover_img, JsonUtils.toJson(this.article.content), article.lng, article.lat, article.address, article.start_time, article.end_time, "2").subscribeOn(Schedulers.io());
            }
            String type = publishType == 2 ? "1" : "2";
            Log.e(PublishArticleActivity.class.getSimpleName(), "3: " + article.cover_img);

            return RestApi.getApiLeagueService().publishEdit1(apiPaths.get(KEY_EDIT), String.valueOf(article.id), article.title, article.cover_img, JsonUtils.toJson(this.article.content), joinId, type).subscribeOn(Schedulers.io());
        } else {
            if (publishType == 3) {
                String selectAddress = headerHolder.selectAddressText.getText().toString();
                // The add variant for type 3 takes the address straight from the header text. It
                // passes two fixed strings in the positions where the edit variant passes
                // article.lng and article.lat.
                return RestApi.getApiLeagueService().publishAdd2(apiPaths.get(KEY_ADD), article.title, article.cover_img, JsonUtils.toJson(this.article.content), "116.454530", "9.928278", selectAddress, article.start_time, article.end_time, "2").subscribeOn(Schedulers.io());
            }
            String type = publishType == 2 ? "2" : "1";
            return RestApi.getApiLeagueService().publishAdd1(apiPaths.get(KEY_ADD), article.title, article.cover_img, JsonUtils.toJson(this.article.content), joinId, type).subscribeOn(Schedulers.io());
        }
    }

    /**
     * Only an unpublished draft with an unfinished publish chain gets the stop-upload prompt.
     * Answering yes cancels the chain but keeps the screen open; every other case closes the
     * screen at once.
     */
    private void handleExit() {
        if (isDraft && uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            new AlertDialog.Builder(this).setMessage("上传中，是否停止上传？").setCancelable(true).setPositiveButton("是", this::cancelUpload).setNegativeButton("否", (dialog, which) -> dialog.dismiss()).show();
        } else {
            finish();
        }
    }

    /**
     * Opens a single-image picker whose result arrives under cropPick. onActivityResult sends
     * REQUEST_PICK_COVER results to the cover crop and REQUEST_CROP_PICK results to the block
     * crop.
     */
    private void openImagePicker(int cropPick) {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP))
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.callerio.school.fileProvider"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(cropPick);
    }

    /**
     * Shows UCrop's own error message when the result carries one, and a generic retry message
     * otherwise.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtils.showToastOnUiThread(cropError.getMessage());
        } else {
            ToastUtils.showToastOnUiThread("编辑图片失败，请重试");
        }
    }

    /**
     * Style, cancelability and message are set again on every call, so the reused dialog is always
     * shown the same way.
     */
    private void showUploadProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("图片上传中");
        progressDialog.show();
    }

    /**
     * Handles two start modes. A non-empty EXTRA_URIS builds a local draft: id -1 so publishing
     * takes the add path, the first URI as the local cover, one image block per URI, and the list
     * built at once. Otherwise the article extra supplies only an id for the edit-info request,
     * and handleEditResponse builds the list. Without that extra no request is made and the list
     * is not built here. This method reads apiPaths, so initApiPaths must run first.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        ArrayList<Uri> uris = (ArrayList<Uri>) intent.getSerializableExtra(EXTRA_URIS);
        if (!ListUtils.isEmpty(uris)) {
            isDraft = true;
            fromLocalImages = true;
            article.local_cover_img = uris.get(0).toString();

            List<UgcArticleContentModel> contents = new ArrayList<>();
            for (Uri uri : uris) {
                contents.add(new UgcArticleContentModel(uri));
            }
            article.id = -1;
            article.crate_time = System.currentTimeMillis();
            article.content = contents;
            initRecyclerView();
        } else {
            UgcArticleModel article = intent.getParcelableExtra(EXTRA_ARTICLE_MODEL);
            listPosition = intent.getIntExtra(EXTRA_LIST_POSITION, 0);
            if (article != null) {
                RestApi.getApiLeagueService().publishEditGet(apiPaths.get(KEY_EDIT_GET), article.id + "")
                        .compose(RxSchedulers.io_main())
                        .subscribe(new RxActionSubscriber<>(this::handleEditResponse));
            }
        }
    }

    /**
     * Opens an existing post without a publish type extra, so initApiPaths falls back to type 4.
     */
    public static void startWithArticle(Context context, int listPosition, UgcArticleModel article) {
        startActivityWithArticle(context, listPosition, false, article);
    }

    /**
     * Reads the publish type (default 4) and the join id from the intent. It then maps each KEY_
     * constant to a server path for that type. Types 1 and 2 share one set of paths, and only type
     * 3 turns on activity publishing.
     */
    private void initApiPaths() {

        publishType = getIntent().getIntExtra(EXTRA_PUBLISH_TYPE, 4);
        joinId = getIntent().getStringExtra(EXTRA_JOIN_ID);
        apiPaths = new LinkedHashMap<>();
        switch (publishType) {
            case 4:
                apiPaths.put(KEY_ADD, "v6/Plans/add.json");
                apiPaths.put(KEY_EDIT_GET, "v6/Plans/getEditInfo.json");
                apiPaths.put(KEY_EDIT, "v6/Plans/edit.json");
                apiPaths.put(KEY_ADD_GET, "v6/Plans/MyListByJoin.json");
                break;
            case 3:
                apiPaths.put(KEY_ADD, "v6/Activitys/add.json");
                apiPaths.put(KEY_ADD_GET, "v6/Activitys/myList.json");
                apiPaths.put(KEY_EDIT, "v6/Activitys/edit.json");
                apiPaths.put(KEY_EDIT_GET, "v6/Activitys/getEditInfo.json");
                isActivityPublish = true;
                break;
            case 1:
            case 2:
                apiPaths.put(KEY_ADD, "v6/writings/add.json");
                apiPaths.put(KEY_ADD_GET, "v6/writings/myList.json");
                apiPaths.put(KEY_EDIT, "v6/writings/edit.json");
                apiPaths.put(KEY_EDIT_GET, "v6/writings/getEditInfo.json");
                break;
        }
    }

    /**
     * Puts the list position, the article and the isPublishActivity flag. No publish type is set,
     * so type 4 applies.
     */
    public static void startActivityWithArticle(Context context, int listPosition, boolean isPublishActivity, UgcArticleModel article) {
        Intent intent = new Intent(context, PublishArticleActivity.class);
        intent.putExtra(EXTRA_LIST_POSITION, listPosition);
        intent.putExtra(EXTRA_ARTICLE_MODEL, article);
        intent.putExtra(EXTRA_IS_PUBLISH_ACTIVITY, isPublishActivity);
        context.startActivity(intent);
    }

    /**
     * Starts a new draft from images; the publish type defaults to 4.
     */
    public static void startWithUris(Context context, ArrayList<Uri> uris) {
        startWithUrisFlag(context, false, uris);
    }

    /**
     * position is the index into the data list, and toAdapterPosition adds the header offset.
     * Handlers save selectedItemPosition for adapter notify calls and clickedContentIndex for data
     * access. onActivityResult relies on both still pointing at the clicked block when the result
     * returns.
     */
    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        int selectedItemPosition = this.adapter.toAdapterPosition(position);
        this.selectedItemPosition = selectedItemPosition;
        UgcArticleContentModel item = (UgcArticleContentModel) adapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.moveDown_view:
                this.adapter.moveDown(mRecyclerView, selectedItemPosition);
                break;
            case R.id.moveUp_view:
                this.adapter.moveUp(mRecyclerView, selectedItemPosition);
                break;

            case R.id.delete_item_view:
                // A block can be deleted only while at least two blocks remain.
                if (this.adapter.getData().size() < 2) {
                    ToastUtils.showCustomToast("至少保留一段文字或图片");
                    return;
                }
                new AlertDialog
                        .Builder(this)
                        .setCancelable(true)
                        .setMessage("确认删除此段？")
                        .setPositiveButton("确定", (dialog, which) -> removeItem(position, dialog, which))
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .show();
                break;
            case R.id.handler_view:
                this.adapter.clearInsertPosition();
                break;
            case R.id.insert_content_view:
                this.adapter.setInsertPosition(selectedItemPosition, false);
                break;
            case R.id.insert_content_1_view:
                this.adapter.setInsertPosition(selectedItemPosition, true);
                break;
            case R.id.content_imageView:
                // The image block opens in the cropper under UCrop.REQUEST_CROP. That result
                // branch replaces this block's image, clears it, deletes the block or re-picks.
                clickedContentIndex = position;
                startCropDefault(Uri.parse(item.getImage()), this);
                break;
            case R.id.content_textView:
                clickedContentIndex = position;
                // Editing existing text uses REQUEST_TEXT_EDIT_EXISTING, which updates the block
                // in place instead of inserting a new one.
                TextEditorActivity.launchEditor(this, article, position, item.local_img_url, item.html_text, Integer.MAX_VALUE, REQUEST_TEXT_EDIT_EXISTING);
                break;
            case R.id.button_1_image:
            case R.id.button_image:
                // The plain buttons insert before the clicked block and the _1 buttons insert
                // after it. Example: on block 2, button_image inserts at 2 and button_1_image
                // inserts at 3.
                if (view.getId() == R.id.button_image) {
                    clickedContentIndex = position;
                } else {
                    clickedContentIndex = position + 1;
                }
                // Unlike openImagePicker, this picker sets no maxSelectable. Every picked image
                // becomes its own block at clickedContentIndex.
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP))
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "cn.callerio.school.fileProvider"))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .forResult(REQUEST_PICK_IMAGE);
                break;
            case R.id.button_1_text:
            case R.id.button_text:
                if (view.getId() == R.id.button_text) {
                    clickedContentIndex = position;
                } else {
                    clickedContentIndex = position + 1;
                }
                // An empty placeholder block is inserted first. The REQUEST_TEXT_EDIT_NEW result
                // then fills it, or removes it when the editor returns nothing or is cancelled.
                this.adapter.addData(clickedContentIndex, new UgcArticleContentModel("", ""));
                TextEditorActivity.launchEditor(this, article, clickedContentIndex, "", "", Integer.MAX_VALUE, REQUEST_TEXT_EDIT_NEW);
                break;
        }
    }

    /**
     * Like startWithUris, but also sets isPublishActivity. The publish type extra is not set, so
     * type 4 applies.
     */
    public static void startWithUrisFlag(Context context, boolean isPublishActivity, ArrayList<Uri> uris) {
        Intent intent = new Intent(context, PublishArticleActivity.class);
        intent.putExtra(EXTRA_URIS, uris);
        intent.putExtra(EXTRA_IS_PUBLISH_ACTIVITY, isPublishActivity);
        context.startActivity(intent);
    }
    /**
     * Data index of the block being edited, or the insert index for the add buttons.
     * onActivityResult and removeContentItem read it.
     */
    int clickedContentIndex;

    /**
     * Edit entry point that sets the publish type explicitly, unlike startWithArticle.
     */
    public static void startWithPublishType(Context context, UgcArticleModel article, int publishType) {
        Intent intent = new Intent(context, PublishArticleActivity.class);
        intent.putExtra(EXTRA_LIST_POSITION, 0);
        intent.putExtra(EXTRA_ARTICLE_MODEL, article);
        intent.putExtra(EXTRA_PUBLISH_TYPE, publishType);
        context.startActivity(intent);
    }

    private void onBackClicked(View view) {
        handleExit();
    }

    /**
     * New-draft entry point that sets the publish type explicitly.
     */
    public static void startWithUrisAndType(Context context, ArrayList<Uri> uris, int publishType) {
        Intent intent = new Intent(context, PublishArticleActivity.class);
        intent.putExtra(EXTRA_URIS, uris);
        intent.putExtra(EXTRA_LIST_POSITION, 0);
        intent.putExtra(EXTRA_PUBLISH_TYPE, publishType);
        context.startActivity(intent);
    }

    /**
     * Emits first after 5 seconds and then every 10 seconds until onDestroy cancels it. Each tick
     * only calls onAutoSaved, which changes the title text. An error is logged and ends the timer.
     */
    private void startAutoSaveTimer() {
        autoSaveSubscription = Observable.interval(5L, 10L, TimeUnit.SECONDS)
                .map(time -> Boolean.TRUE)
                .compose(RxSchedulers.io_main())
                .subscribe(this::onAutoSaved, throwable -> Logcat.d(throwable, ""));
    }

    /**
     * Runs after the non-Wi-Fi confirmation.
     */
    private void onConfirmPublish(DialogInterface dialog, int which) {
        dialog.dismiss();
        publishArticle();
    }

    /**
     * Opens the editor for types 1 and 2 without the main flag; other types do nothing.
     */
    public static void openEditorForType(Activity activity, int requestCode, int editorType) {
        openNewEditor(activity, requestCode, editorType, false);
    }

    /**
     * Any type other than 1 or 2 is ignored, and requestCode is not passed on to the editor.
     */
    public static void openNewEditor(Activity activity, int requestCode, int editorType, boolean isMain) {
        if (1 == editorType || 2 == editorType) {
            NewEditorActivity.Companion.launchWithMain(activity, editorType, 0, isMain);
        }
    }

    /**
     * Continues only when every requested permission is granted. Types 1 and 2 open the editor;
     * other types open the picker with requestCode.
     */
    public static void pickImagesWithStorageCheck(Activity activity, int requestCode, int editorType, boolean isMain) {
        XXPermissions.with(activity)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }
                        if (1 == editorType || 2 == editorType) {
                            NewEditorActivity.Companion.launchWithMain(activity, editorType, 0, isMain);
                            return;
                        }
                        // The multi-image picker allows up to 9 images and returns them under the
                        // caller's requestCode.
                        Matisse.from(activity)
                                .choose(MimeType.of(MimeType.JPEG,
                                        MimeType.PNG,
                                        MimeType.BMP))
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "cn.callerio.school.fileProvider"))
                                .maxSelectable(9)
                                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(1)
                                .thumbnailScale(0.85f)
                                .imageEngine(new Glide4Engine())
                                .forResult(requestCode);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // never means the denial is permanent, so the user is told to grant the
                        // permission manually; any other denial gets the plain failure message.
                        if (never) {
                            ToastUtils.showCustomToast("请手动授予存储权限");
                        } else {
                            ToastUtils.showCustomToast("获取存储权限失败");
                        }
                    }
                });
    }

    /**
     * On Wi-Fi this publishes right away; on any other connection it asks first and publishes only
     * on confirm.
     */
    private void onPublishClick(View view) {
        if (NetCheckUtils.isWifi(this)) {
            publishArticle();
        } else {
            new AlertDialog.Builder(this).setCancelable(true).setTitle("温馨提示").setMessage("当前非wifi连接，是否要上传？").setPositiveButton("上传", this::onConfirmPublish).setNegativeButton("暂不", (dialog, which) -> dialog.dismiss()).show();
        }
    }

    /**
     * UCrop.REQUEST_CROP (69) is the request code whose results replace or delete the image of the
     * clicked block.
     */
    private void startCropDefault(@NonNull Uri uri, Activity activity) {
        startCrop(uri, activity, UCrop.REQUEST_CROP);
    }

    /**
     * Writes the crop to a new PNG-named file in the cache directory, named with the current time
     * so each crop gets its own file. It keeps the source aspect ratio, and the result returns
     * under cropRequest.
     */
    private void startCrop(@NonNull Uri uri, Activity activity, int cropRequest) {
        String destinationFileName = "SampleCropImage_" + System.currentTimeMillis() + ".png";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop.useSourceImageAspectRatio();
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        uCrop.start(activity, cropRequest);
    }

    /**
     * Removes by the data position captured when the delete button was clicked.
     */
    private void removeItem(int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.remove(position);
    }

    /**
     * Uploads one file through HttpManager. When the JSON reply has success true, items.url is
     * stored in uploadedCoverUrl; otherwise a toast shows the server message. message is read
     * before success is checked, so a reply without it throws JSONException, which is only
     * printed, and no URL is stored.
     */
    private void uploadPhoto(File f) {
        HttpManager.uploadWithFiles(this, "upload_photo", new HttpManager.ResponseParamsListener() {
            @Override
            public void onFail(boolean fromCache, Exception exception) {
                ToastUtils.showCustomToast("上传失败，请重试" + exception.getMessage());
            }

            @Override
            public void onSuccess(boolean fromCache, int requestId, Map<String, String> headers, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        uploadedCoverUrl = jsonObject.getJSONObject("items").getString("url");
                    } else {
                        ToastUtils.showCustomToast("上传失败，请重试" + message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null, new File[]{f});
    }

    /**
     * Opens the text editor in title mode, passing 50 where block edits pass Integer.MAX_VALUE.
     * The result is handled under REQUEST_TITLE_EDIT.
     */
    private void openTitleEditor(View view) {
        String title = article.title;
        TextEditorActivity.launchEditorWithMode(this, article, -1, true, title, title, 50, REQUEST_TITLE_EDIT);
    }

    /**
     * Crops the current cover. Under REQUEST_COVER_CROP the output becomes the local cover, and
     * result code 98 reopens the picker for a new cover.
     */
    private void openCoverEditor(View view) {
        startCrop(Uri.parse(article.getCoverImage()), this, REQUEST_COVER_CROP);
    }

    /**
     * Times are stored as strings of seconds. With no end set, any start is accepted. Otherwise
     * start must be strictly earlier than end: with end 1700092799, a pick of 1700006400000 ms
     * gives start 1700006400 and is accepted. If end_time does not parse, end stays 0 and every
     * positive start is rejected.
     */
    private void onStartDateSet(TimePickerDialog dialog, long millseconds) {
        if (TextUtils.isEmpty(article.end_time)) {
            article.start_time = String.valueOf(millseconds / 1000);
            headerHolder.selectStartDateText.setText(DateUtils.formatDate(millseconds));
        } else {
            long end = 0;
            try {
                end = Long.parseLong(article.end_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long start = millseconds / 1000;
            if (start > end) {
                ToastUtils.showCustomToast("开始时间不能晚于结束时间");
            } else if (start == end) {
                ToastUtils.showCustomToast("活动的开始时间不等于结束时间");
            } else {
                article.start_time = String.valueOf(start);
                headerHolder.selectStartDateText.setText(DateUtils.formatDate(millseconds));
            }
        }

    }

    /**
     * Opens a date-only picker that cannot go earlier than now; the chosen date goes to
     * onStartDateSet.
     */
    private void showStartDatePicker(View view) {
        new TimePickerDialog.Builder().setSureString("确定").setTitleString("选择起始时间").setCyclic(false).setMinMillseconds(System.currentTimeMillis()).setThemeColor(App.getAppColor(R.color.green)).setType(Type.YEAR_MONTH_DAY).setWheelItemTextSize(12).setCallBack((dialog, millseconds) -> onStartDateSet(dialog, millseconds)).build()
                .show(getSupportFragmentManager(), "start_date");
    }

    /**
     * An empty or unparsable start leaves start at 0, so any picked date passes. The check uses
     * the picked value before it is stretched to the end of the day. Example: a pick of
     * 1700006400000 ms gives end 1700006400, and if accepted, end_time is stored as 1700006400 +
     * 86400 - 1 = 1700092799.
     */
    private void onEndDateSet(TimePickerDialog dialog, long millseconds) {
        long start = 0;
        try {
            start = Long.parseLong(article.start_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = millseconds / 1000;
        if (end < start) {
            ToastUtils.showCustomToast("结束时间不能早于开始时间");
        } else if (end == start) {
            ToastUtils.showCustomToast("活动的开始时间不等于结束时间");
        } else {
            // 结束时间取当天的最后一秒
            article.end_time = String.valueOf(end + 86400L - 1);
            headerHolder.selectEndDateText.setText(DateUtils.formatDate(millseconds));
        }

    }

    /**
     * Same date-only picker as for the start, routed to onEndDateSet.
     */
    private void showEndDatePicker(View view) {
        new TimePickerDialog.Builder().setSureString("确定").setTitleString("选择结束时间").setCyclic(false).setMinMillseconds(System.currentTimeMillis()).setThemeColor(App.getAppColor(R.color.green)).setType(Type.YEAR_MONTH_DAY).setWheelItemTextSize(12).setCallBack((dialog, millseconds) -> onEndDateSet(dialog, millseconds)).build()
                .show(getSupportFragmentManager(), "end_date");
    }

    /**
     * Cancels the publish chain only; the screen stays open.
     */
    private void cancelUpload(DialogInterface dialog, int which) {
        uploadSubscription.unsubscribe();
        dialog.dismiss();
    }

    /**
     * Ignores an empty reply. Otherwise it replaces article with the loaded model and marks it a
     * draft when it is not published. Its content is replaced with blocks parsed from
     * articleContents when that JSON yields at least one block. Only then do the auto-save timer
     * and the list start, so the adapter is built over the final content list.
     */
    private void handleEditResponse(BaseResponseModel res) {
        if (res == null || res.getItems() == null) {
            return;
        }
        UgcArticleModel loaded = (UgcArticleModel) res.getItems();
        article = loaded;
        isDraft = !loaded.published;
        String articleContents = loaded.articleContents;
        if (!TextUtils.isEmpty(articleContents)) {
            List<UgcArticleContentModel> articles = JsonUtils.parseToList(articleContents, UgcArticleContentModel.class);
            if (!ListUtils.isEmpty(articles)) {
                this.article.content = articles;
            }
        }
        startAutoSaveTimer();
        initRecyclerView();
    }

    /**
     * Removes by data index but notifies by adapter position, because the header shifts adapter
     * positions.
     */
    private void removeContentItem(DialogInterface dialog, int which) {
        dialog.dismiss();
        article.content.remove(clickedContentIndex);
        adapter.notifyItemRemoved(selectedItemPosition);
    }

    /**
     * Adapter position, data index plus the header offset, of the last clicked block. Used for the
     * notifyItem calls.
     */
    int selectedItemPosition;

    /**
     * Sets the publish model's cover to the uploaded URL when a local cover was uploaded, then
     * builds the matching add or edit request.
     */
    private Observable<BaseResponseModel<PublishUgcResponse>> onImageUploaded(UgcArticleModel model, UpImageBean res) {
        // The cover URL comes from the single items object of the upload reply. Content block
        // images are not rewritten from the upload here.
        if (!TextUtils.isEmpty(model.local_cover_img)) {
            uploadedCoverUrl = res.getItems().getUrl();
            model.cover_img = res.getItems().getUrl();
        }
        return buildPublishObservable(model);
    }

    private void onUploadStart() {
        showUploadProgress();
    }

    /**
     * Closes the progress dialog first. Success needs both success true and non-null items. It
     * then posts a refresh event, opens the preview with the returned id and URL, and closes this
     * screen. Otherwise the server message is shown in a prompt.
     */
    private void handlePublishResponse(BaseResponseModel res) {
        hideProgress();
        PublishUgcResponse items = (PublishUgcResponse) res.getItems();
        if (res.success && items != null) {
            //通知活动首页刷新活动列表
            BusProvider.post(new RefreshActivityEvent());
            //打开文章预览页面
            startActivity(ArticlePreviewActivity.Companion.createIntent(hostContext, items.getId(), items.getUrl(), publishType));
            ToastUtils.showCustomToast("上传成功");
            finish();
        } else {
            CustomDialog.create(this).showPrompt(new LeaguePromptModel(res.message));
        }
    }

    /**
     * Shows the network error string when no network is available, and otherwise the failure text
     * followed by the throwable.
     */
    private void onPublishError(Throwable throwable) {
        hideProgress();
        if (!NetCheckUtils.isNetworkAvailable(this)) {
            ToastUtils.showCustomToast(App.getAppString(R.string.network_error));
        } else {
            ToastUtils.showCustomToast("上传失败，请重试" + throwable);
        }
        Logcat.d(throwable, "publishArticle");
    }

    private void showEditTitle() {
        mTitleBar.setTitle("编辑");
    }

    /**
     * Shows the saved-to-draft title for 2 seconds, after which showEditTitle restores the plain
     * title. The null check covers ticks that arrive before binding is usable.
     */
    private void onAutoSaved(Boolean saved) {
        if (mTitleBar != null) {
            mTitleBar.setTitle("编辑(已缓存至草稿)");
            mTitleBar.postDelayed(this::showEditTitle, 2000);
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Builds one form with token and uid fields, followed by one part per image in the order of
     * imageFiles. Each image is compressed before it is added. Only the parts are returned,
     * because uploadImage takes them as a list.
     */
    public List<MultipartBody.Part> buildMultipartParts(List<File> imageFiles) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The token is the encrypted uid string built from the stored USER_ID. The uid field sends
        // that same stored value.
        builder.addFormDataPart("token", EncryptUtils.encrypt("uid=" + SP2Util.getStringOrNull("USER_ID") + "YOUR_TOKEN_SALT"));
        builder.addFormDataPart("uid", SP2Util.getStringOrNull("USER_ID"));
        for (File file : imageFiles) {
            // 压缩图片
            File compressed = CompressHelper.getDefault(this).compressToFile(file);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    compressed);
            // Every image uses the field name file and the compressed file's own name, so the
            // server receives repeated file fields.
            builder.addFormDataPart("file", compressed.getName(), requestBody);
        }
        return builder.build().parts();
    }

    /**
     * Header views bound by the generated binding class. createHeaderView creates one holder per
     * header.
     */
    class ViewHolder {
        @BindView(R.id.cover_imageView)
        ImageView coverImageView;
        @BindView(R.id.edit_title_textView)
        TextView editTitleTextView;
        @BindView(R.id.selected_article_type_view)
        RoundTextView selectedArticleTypeView;
        @BindView(R.id.edit_cover_view)
        RoundTextView editCoverView;
        @BindView(R.id.select_start_date_text)
        TextView selectStartDateText;
        @BindView(R.id.select_start_date)
        RelativeLayout selectStartDate;
        @BindView(R.id.select_end_date_text)
        TextView selectEndDateText;
        @BindView(R.id.select_end_date)
        RelativeLayout selectEndDate;
        @BindView(R.id.select_address_text)
        TextView selectAddressText;
        @BindView(R.id.select_address)
        RelativeLayout selectAddress;
        @BindView(R.id.activity_setting_layout)
        RoundLinearLayout activitySettingLayout;
        @BindView(R.id.et_address)
        LineInput etAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflates the header and stores its holder in headerHolder, then fills it from article: the
     * title or a set-title prompt, and the cover image or a placeholder icon. The activity section
     * is shown only for activity publishing.
     */
    public View createHeaderView() {
        View headerView = View.inflate(this, R.layout.item_header_publish_article, null);
        headerHolder = new ViewHolder(headerView);
        String title = article.title;
        headerHolder.editTitleTextView.setOnClickListener(this::openTitleEditor);
        headerHolder.editCoverView.setOnClickListener(this::openCoverEditor);
        // 更新界面
        headerHolder.editTitleTextView.setText(TextUtils.isEmpty(title) ? "点击设置标题" : title);
        headerHolder.activitySettingLayout.setVisibility(isActivityPublish ? View.VISIBLE : View.GONE);

        if (article != null && !TextUtils.isEmpty(article.address)) {
            // Dates and address are restored only when the article already has an address. Start
            // and end are stored in seconds, so they are multiplied by 1000 for display.
            headerHolder.selectStartDateText.setText(DateUtils.formatDate(CtHelper.parseLong(article.start_time) * 1000L));
            headerHolder.selectEndDateText.setText(DateUtils.formatDate(CtHelper.parseLong(article.end_time) * 1000L));
            headerHolder.selectAddressText.setText(article.address);
            headerHolder.etAddress.setEtValue(article.address);
        }

        headerHolder.selectStartDate.setOnClickListener(this::showStartDatePicker);
        headerHolder.selectEndDate.setOnClickListener(this::showEndDatePicker);
        // The address row starts the province list. The city and district steps continue in the
        // final branch of onActivityResult.
        headerHolder.selectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonListActivity.Companion.start(PublishArticleActivity.this, Constants.Companion.getTypeProvince(), 0);
            }
        });
        // 文章的封面图
        if (TextUtils.isEmpty(article.getCoverImage())) {
            headerHolder.coverImageView.setImageResource(R.drawable.edit_text_icon_normal);
        } else {
            ImageBinder.setImageUrl(headerHolder.coverImageView, article.getCoverImage());
        }
        return headerView;
    }

    /**
     * Each branch matches a request code set at click time and uses the clickedContentIndex or
     * selectedItemPosition saved then. The final branch catches any other RESULT_OK result, so a
     * new request code needs its own branch above it. Otherwise its result is read as a region
     * choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_PICK_IMAGE) && (resultCode == Activity.RESULT_OK)) {
            ArrayList<Uri> selected = new ArrayList<>(Matisse.obtainResult(data));
            if (!ListUtils.isEmpty(selected)) {
                List<UgcArticleContentModel> contents = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    contents.add(new UgcArticleContentModel(selected.get(i)));
                }
                // All picked images are inserted together at clickedContentIndex, in pick order.
                adapter.addData(clickedContentIndex, contents);
                adapter.clearInsertPosition();
            }
            //编辑文本操作
        } else if (requestCode == REQUEST_TEXT_EDIT_NEW && resultCode == Activity.RESULT_OK) {
            Pair<String, String> result = TextEditorActivity.getResultContent(data);
            //设置新建文本
            UgcArticleContentModel block = new UgcArticleContentModel(result.first, result.second);
            // The placeholder is replaced only when the new block has local_img_url or brief_text;
            // otherwise it is removed.
            if (!TextUtils.isEmpty(block.local_img_url) || !TextUtils.isEmpty(block.brief_text)) {
                adapter.setData(clickedContentIndex, block);
            } else {
                adapter.remove(clickedContentIndex);
            }
            adapter.clearInsertPosition();
        } else if (requestCode == REQUEST_TEXT_EDIT_NEW) {
            // Any non-OK result for new text, such as a cancel, drops the placeholder inserted
            // before the editor opened.
            adapter.remove(clickedContentIndex);
            adapter.clearInsertPosition();
        } else if (requestCode == REQUEST_TEXT_EDIT_EXISTING && resultCode == Activity.RESULT_OK) {
            Pair<String, String> result = TextEditorActivity.getResultContent(data);
            //编辑已经存在的文本
            UgcArticleContentModel model = article.content.get(clickedContentIndex);
            model.brief_text = result.first;
            model.html_text = result.second;
            adapter.notifyItemChanged(selectedItemPosition);
        } else if (requestCode == REQUEST_TITLE_EDIT && resultCode == Activity.RESULT_OK) {
            //更新标题
            Pair<String, String> result = TextEditorActivity.getResultContent(data);
            // An empty title clears article.title and shows the set-title prompt again, and
            // publishArticle then rejects it.
            if (!TextUtils.isEmpty(result.first)) {
                article.title = result.first;
                headerHolder.editTitleTextView.setText(result.first);
            } else {
                article.title = "";
                headerHolder.editTitleTextView.setText("点击设置标题");
            }
        } else if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            // Coordinates default to 0 when missing and are stored as strings.
            if (data != null) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    headerHolder.selectAddressText.setText(address);
                    article.address = address;
                    article.lng = String.valueOf(data.getDoubleExtra("lng", 0));
                    article.lat = String.valueOf(data.getDoubleExtra("lat", 0));
                }
            }
        } else if (requestCode == REQUEST_CROP_PICK && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<Uri> selected = new ArrayList<>(Matisse.obtainResult(data));
                if (!ListUtils.isEmpty(selected)) {
                    // A re-picked image goes back to the block cropper, so its result lands in the
                    // UCrop.REQUEST_CROP branch for the same clickedContentIndex.
                    startCropDefault(selected.get(0), this);
                }
            }
        } else if (requestCode == REQUEST_PICK_COVER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<Uri> selected = new ArrayList<>(Matisse.obtainResult(data));
                if (!ListUtils.isEmpty(selected)) {
                    // A picked cover goes to the cover crop, whose result is handled in the next
                    // branch.
                    startCrop(selected.get(0), this, REQUEST_COVER_CROP);
                }
            }
        } else if (requestCode == REQUEST_COVER_CROP) {
            //            本地图片地址
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = UCrop.getOutput(data);
                try {
                    // Clearing cover_img makes the local crop the cover, so publishArticle uploads
                    // it and uses the returned URL.
                    article.cover_img = null;
                    article.local_cover_img = imageUri.toString();
                    GlideApp.with(hostContext).load(imageUri).into(headerHolder.coverImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (resultCode == 98) {
                // Result code 98 from the cover crop reopens the single-image picker for a new
                // cover.
                openImagePicker(REQUEST_PICK_COVER);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == UCrop.RESULT_ERROR) {
                //编辑操作失败
                handleCropError(data);
            } else if (resultCode == 97) {
                //删除
                int size = adapter.getData().size();
                // When the block has text, it is kept and only its image is cleared. An image-only
                // block is deleted after confirmation, and never when it is the last block.
                UgcArticleContentModel block = adapter.getData().get(clickedContentIndex);
                if (!TextUtils.isEmpty(block.brief_text)) {
                    block.img_url = null;
                    block.local_img_url = null;
                    adapter.notifyItemChanged(selectedItemPosition);
                } else {
                    if (size < 2) {
                        ToastUtils.showCustomToast("至少保留一段文字或图片");
                        return;
                    }
                    new AlertDialog
                            .Builder(this)
                            .setCancelable(true)
                            .setMessage("确认删除此段？")
                            .setPositiveButton("确定", (dialog, which) -> removeContentItem(dialog, which))
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .show();
                }
            } else if (resultCode == 98) {
                //重新选择图片
                openImagePicker(REQUEST_CROP_PICK);
            } else {
                //新的图片替换旧的图片
                try {
                    Uri imageUri = UCrop.getOutput(data);
                    // The new crop replaces the block's local image, so publishArticle will upload
                    // it on the next publish.
                    article.content.get(clickedContentIndex).local_img_url = imageUri.toString();
                    adapter.notifyItemChanged(selectedItemPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        //        对活动地址进行点击
        else if (resultCode == Activity.RESULT_OK) {

            // Request code 200 with RESULT_OK closes this screen with RESULT_OK as well.
            if (requestCode == 200) {
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }

            // Region results form a chain. Type 3 is a province and opens the city list, type 4 is
            // a city and opens the district list, and type 5 ends the chain. The header text grows
            // with each step: province A shows A, then city B shows AB, then district C shows ABC.
            // publishArticle later reads this text as the address.
            int type = data.getIntExtra("type", 0);
            CateModel cate = (CateModel) data.getSerializableExtra("data");
            String s = "" + type;
            String s1 = "" + cate.toString();
            switch (type) {
                case 3:
                    CommonListActivity.Companion.start(PublishArticleActivity.this, Constants.Companion.getTypeCity(), Integer.parseInt(cate.getProvid()));
                    this.province = cate.getName();
                    headerHolder.selectAddressText.setText(this.province);
                    break;
                case 4:
                    CommonListActivity.Companion.start(PublishArticleActivity.this, Constants.Companion.getTypeArea(), Integer.parseInt(cate.getProvid()));
                    this.city = cate.getName();
                    headerHolder.selectAddressText.setText(this.province + this.city);
                    break;
                case 5:
                    this.district = cate.getName();
                    headerHolder.selectAddressText.setText(this.province + this.city + this.district);
                    break;
            }
        }


    }

    /**
     * Binding comes first because the title bar is used right after. initApiPaths must run before
     * parseIntent, which may request edit info through apiPaths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_article);
        ButterKnife.bind(this);
        mTitleBar.setTitle("编辑");
        initApiPaths();
        parseIntent();
    }

    /**
     * Stops the auto-save timer and any running publish chain, so neither delivers results to this
     * screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (autoSaveSubscription != null && !autoSaveSubscription.isUnsubscribed()) {
            autoSaveSubscription.unsubscribe();
        }
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }

}
