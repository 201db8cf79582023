/*
 * Edits one section of an article in a rich-text editor and returns the result to the caller.
 * launchEditorWithMode packs the article, section index, text, length limit and plain-text mode
 * into the intent; onCreate reads them back, applies the limit, hides the formatting controls in
 * plain-text mode and wires the editor to its toolbar. A timer periodically writes the current
 * plain and HTML text into the section and flashes a draft-saved title. Tapping complete returns
 * both texts, which getResultContent unpacks; onDestroy stops the editor manager and the timer.
 */
package com.quavanor.wxkd.ugc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.R;

import com.quavanor.wxkd.moudle.db.UgcArticleContentModel;
import com.quavanor.wxkd.moudle.db.UgcArticleModel;
import com.quavanor.wxkd.ugc.editor.TextEditorRTToolbar;
import com.onegravity.rteditor.RTEditText;
import com.onegravity.rteditor.RTManager;
import com.onegravity.rteditor.SimpleRTEditTextListener;
import com.onegravity.rteditor.api.RTApi;
import com.onegravity.rteditor.api.RTMediaFactoryImpl;
import com.onegravity.rteditor.api.RTProxyImpl;
import com.onegravity.rteditor.api.format.RTFormat;
import com.onegravity.rteditor.api.format.RTHtml;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.widget.TitleBar;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class TextEditorActivity extends MyActivity {
    /**
     * Keys shared by launchEditorWithMode, onCreate and getResultContent; the two content keys
     * carry both the incoming text and the result.
     */
    final static String EXTRA_CONTENT = "content";
    final static String EXTRA_CONTENT_WITH_LABEL = "contentWithLabel";
    final static String EXTRA_MAX_COUNT = "MAX_COUNT";
    final static String EXTRA_WAIT_TO_UPLOAD_ARTICLE = "waitToUploadArticle";
    final static String EXTRA_JUST_STRING = "justString";
    final static String EXTRA_SECTION_POSITION = "sectionPostion";

    @BindView(R.id.titlebar_container)
    TitleBar mTitleBar;
    @BindView(R.id.rte_edit_text)
    RTEditText edit;

    @BindView(R.id.rte_content)
    ScrollView rteContent;

    RTManager rtManager;

    @BindView(R.id.tv_text_editor_select_all)
    TextView tvTextEditorSelectAll;
    @BindView(R.id.rl_text_editor_select_all)
    RelativeLayout rlTextEditorSelectAll;
    @BindView(R.id.text_link)
    TextView textLink;
    @BindView(R.id.rl_text_link)
    LinearLayout rlTextLink;
    @BindView(R.id.link_bar)
    RelativeLayout linkBar;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;

    UgcArticleModel article;
    String content;
    int sectionPosition;
    int maxCount;
    boolean justString;
    String contentWithLabel;
    private Subscription autoSaveSubscription;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Returns both the plain text and the HTML with formatting so the caller can keep each form.
     */
    private void finishWithResult(View view) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CONTENT, edit.getText().toString());
        intent.putExtra(EXTRA_CONTENT_WITH_LABEL, edit.getRichText(RTFormat.HTML).getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * first is the plain text and second the HTML; either is null if the intent lacks it.
     */
    public static Pair<String,String> getResultContent(Intent intent) {
        return new Pair<>(intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CONTENT_WITH_LABEL));
    }

    /**
     * Select-all-on-focus is also set, so the whole text is selected again whenever the field
     * regains focus.
     */
    private void onSelectAllClicked(View view) {
        edit.setSelectAllOnFocus(true);
        edit.selectAll();
    }

    private void hideLinkBar() {
        linkBar.setVisibility(View.GONE);
    }

    private void showLinkBar() {
        linkBar.setVisibility(View.VISIBLE);
        edit.requestFocus();
    }

    /**
     * The timer tick is ignored. The section is updated only when sectionPosition is in range, so
     * the -1 default from a missing extra saves nothing; the result is always true and serves only
     * to trigger the saved notice.
     */
    private Boolean saveContentToModel(Long tick){
        if(sectionPosition >= 0 && sectionPosition < article.content.size()) {
            UgcArticleContentModel model = article.content.get(sectionPosition);
            model.brief_text = edit.getText().toString();
            model.html_text = edit.getRichText(RTFormat.HTML).getText();
        }
        return true;
    }

    private void resetTitle(){
        mTitleBar.setTitle("编辑");
    }
    /**
     * Shows the draft-saved title, then restores the plain title after 2000 ms; nothing happens
     * while the title bar is null.
     */
    private void showDraftSaved(Boolean saved){
        if(mTitleBar != null) {
            mTitleBar.setTitle("编辑(已缓存至草稿)");
            mTitleBar.postDelayed(this::resetTitle, 2000);
        }
    }

    /**
     * Opens the editor for one section of the article with rich text editing.
     */
    public static void launchEditor(Activity activity, UgcArticleModel article, int sectionPosition, String content, String contentWithLabel,int maxCount, int reqCode) {
        TextEditorActivity.launchEditorWithMode(activity, article, sectionPosition, false, content, contentWithLabel, maxCount, reqCode);
    }

    /**
     * Opens the editor; with justString the formatting toolbars are hidden.
     */
    public static void launchEditorWithMode(Activity activity, UgcArticleModel article, int sectionPosition, boolean justString, String content, String contentWithLabel, int maxCount, int reqCode) {
        Intent intent = new Intent(activity, TextEditorActivity.class);
        intent.putExtra(EXTRA_WAIT_TO_UPLOAD_ARTICLE, article);
        intent.putExtra(EXTRA_SECTION_POSITION, sectionPosition);
        intent.putExtra(EXTRA_JUST_STRING, justString);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_CONTENT_WITH_LABEL, contentWithLabel);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * The first save comes after 5 s, then one every 10 s (at 5, 15, 25 s and so on); an error is
     * only logged and ends the timer.
     */
    private void startAutoSave(){
        autoSaveSubscription = Observable.interval(5L, 10L, TimeUnit.SECONDS)
                .compose(RxSchedulers.io_main())
                .map(this::saveContentToModel)
                .subscribe(this::showDraftSaved, error->Logcat.d(error, ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
        ButterKnife.bind(this);

        article = getIntent().getParcelableExtra(EXTRA_WAIT_TO_UPLOAD_ARTICLE);
        justString = getIntent().getBooleanExtra(EXTRA_JUST_STRING, false);
        sectionPosition = getIntent().getIntExtra(EXTRA_SECTION_POSITION, -1);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        contentWithLabel = getIntent().getStringExtra(EXTRA_CONTENT_WITH_LABEL);
        // Integer.MAX_VALUE means no limit, so the length filter and the limit hint apply only to
        // smaller values; e.g. 500 caps input at 500 characters and puts 500 in the hint.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        if(maxCount < Integer.MAX_VALUE){
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        }
        // Plain-text mode hides the select-all control, the link control and the formatting bar.
        if(justString){
            rlTextEditorSelectAll.setVisibility(View.GONE);
            rlTextLink.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        }
        edit.setHint(maxCount < Integer.MAX_VALUE? String.format("不能超过%d字", maxCount) : "请输入内容");

        mTitleBar.setBackListener(v -> onBackClicked(v));
        mTitleBar.addMenuGreenText(R.id.image_edit_ok, R.string.complete, v -> finishWithResult(v));

        rlTextEditorSelectAll.setOnClickListener(v -> onSelectAllClicked(v));

        RTApi rtApi = new RTApi(
                this,
                new RTProxyImpl(this),
                new RTMediaFactoryImpl(this, true));

        rtManager = new RTManager(rtApi, null, savedInstanceState);
        // The toolbar receives callbacks that hide and show the link bar.
        rtManager.registerToolbar(bottomBar, new TextEditorRTToolbar(this, bottomBar, this::hideLinkBar, this::showLinkBar));
        rtManager.registerEditor(edit, true, new SimpleRTEditTextListener());
        // The editor is filled from the HTML form, not from the plain content extra.
        edit.setText(new RTHtml(contentWithLabel));
        edit.requestFocus();

        // Auto-save starts only after the editor is set up, since each save reads from it.
        startAutoSave();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the timer from saving and touching the title bar after the activity
        // is destroyed.
        if (rtManager != null) {
            rtManager.onDestroy(true);
        }
        if (autoSaveSubscription != null && !autoSaveSubscription.isUnsubscribed()) {
            autoSaveSubscription.unsubscribe();
        }
    }
}
