/*
 * Hosts a rich-text article editor in a WebView, used both to write a new article and, given a
 * non-zero id, to edit an existing one. The page's scripts report back through the listener
 * methods: each Maleskine.getTitle() request returns in onGetTitile, which then asks for the
 * content, and that content arrives in onGetContent, where the outcome is chosen. The outcome
 * depends on the isSubmitting and isDraftMode flags set beforehand by the back key or by the
 * complete menu item: leave, save a draft, ask about discarding, or open the publish settings
 * screen. Picked images appear at once as local images keyed by their path's hashCode, are
 * uploaded, and are then either swapped for the returned URL or marked failed. failedUploads and
 * uploadedImages record those two outcomes and gate submission.
 */
package cn.callerio.school.ui.editor

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import cn.callerio.core.control.netstatus.NetCheckUtils
import cn.callerio.league.ArticleSetAttrActivity
import cn.callerio.league.MagicIndicatorActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.event.RefreshActivityEvent
import cn.callerio.news.utils.AndroidBug5497Workaround
import cn.callerio.school.App
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.model.ImageModel
import cn.callerio.school.ui.dialog.BasicFragmentDialog
import cn.callerio.school.ui.weight.SizeFilter
import cn.callerio.school.ui.weight.editor.legacy.EditorWebViewAbstract
import cn.callerio.school.ui.weight.editor.legacy.EditorWebViewCompatibility
import cn.callerio.school.ui.weight.editor.legacy.JsCallbackReceiver
import cn.callerio.school.ui.weight.editor.OnImeBackListener
import cn.callerio.school.ui.weight.editor.legacy.OnJsEditorStateChangedListener
import cn.callerio.school.ui.weight.editor.legacy.Utils
import cn.callerio.school.ui.weight.glide.Glide4Engine
import cn.callerio.school.util.PermissionInterceptor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.nanchen.compresshelper.CompressHelper
import com.lordenor.wxrd.network.HttpManager
import com.lordenor.wxrd.provider.BusProvider
import com.lordenor.wxrd.ui.MyFragment
import com.lordenor.wxrd.util.ToastUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import kotlin.text.Regex
import kotlin.text.RegexOption
import org.json.JSONObject
import org.wordpress.android.util.AppLog
import com.lordenor.wxrd.util.FileUtils
import org.wordpress.android.util.ProfilingUtils
import timber.log.Timber

/**
 * Receives the editor page's callbacks through JsCallbackReceiver. It also handles positive and
 * negative clicks from BasicFragmentDialog instances, telling them apart by instance tag.
 */
class NewEditorActivity : AppCompatActivity(), OnJsEditorStateChangedListener, OnImeBackListener, BasicFragmentDialog.BasicDialogPositiveClickInterface, BasicFragmentDialog.BasicDialogNegativeClickInterface {
    /**
     * Intent keys and request codes shared by the launch helpers, onCreate and onActivityResult.
     */
    companion object {
        val EXTRA_TYPE_KEY = "type"

        val EXTRA_ID_KEY = "id"

        val EXTRA_MAIN_KEY = "main"

        /**
         * Used as the request code both by launchWithMain on the calling activity and by the image
         * picker in insertImage. Here, onActivityResult reads it as a picker result only when data
         * is non-null and the result is RESULT_OK.
         */
        val IMAGE_REQUEST_CODE = 100

        /**
         * Request code for the publish settings screen. When that screen returns RESULT_OK, this
         * editor finishes too.
         */
        val ATTR_REQUEST_CODE = 101

        protected val UPLOADING_STATUS  = "uploading"

        protected val FAILED_STATUS = "failed"

        /**
         * Starts the editor for a result. A type of 2 later makes isReporter "2". An id of 0 means
         * a new article, and any other id loads that article for editing.
         */
        fun launchWithMain(launching: Activity, type: Int, id: Int, isMain: Boolean) {
            val intent = Intent(launching, NewEditorActivity::class.java)
            intent.putExtra(EXTRA_TYPE_KEY, type)
            intent.putExtra(EXTRA_ID_KEY, id)
            intent.putExtra(EXTRA_MAIN_KEY, isMain)
            launching.startActivityForResult(intent, IMAGE_REQUEST_CODE)
        }

        /**
         * Same as launchWithMain with isMain false, so a first save of a new article does not open
         * the correspondent articles page.
         */
        fun launch(launching: Activity, type: Int, id: Int) {
            launchWithMain(launching, type, id, false)
        }
    }

    /**
     * Server id of the article. 0 means a new article and selects the add endpoint. A positive
     * value triggers loadEditInfo once the page DOM is ready.
     */
    private var articleId: Int = 0
    // 原始标题
    private var originalTitle: String? = null
    // 原始文章
    private var originalContent: String? = null
    // 文章状态
    private var status: Int = 0
    // 加载对话框
    lateinit var mProgressBar: ProgressDialog
    // 是否是草稿模式
    var isDraftMode: Boolean = false
    // 是否保存，发表
    var isSubmitting: Boolean = false
    // 投稿类型，editorType为2时为"2"，否则为"1"
    lateinit var isReporter: String

    /**
     * Cleared by onImeBack when the keyboard is dismissed with the back key.
     */
    var isImeShown: Boolean = false
    // 编辑的文章类型
    private var editorType: Int = 0

    /**
     * Read from EXTRA_MAIN_KEY. When true, a first save of a new article also opens the
     * correspondent articles page, and the flag is passed on to the publish settings screen.
     */
    private var isMain: Boolean = false

    /**
     * True when articleId is non-zero. It chooses the edit endpoint over the add endpoint in
     * saveArticle and changes the success toast.
     */
    private var isEditing: Boolean = false

    /**
     * Set in onCreateOptionsMenu, which can run after loadEditInfo's response arrives; that is why
     * loadEditInfo checks isInitialized before using it.
     */
    lateinit var menuItem: MenuItem

    private var destroyed: Boolean = false
    /**
     * Set by onBackPressed and cleared by a delayed post ten seconds later. A second back press
     * inside that window is ignored, even if the first round trip has already finished.
     */
    private var backPressHandled: Boolean = false  // 防止重复处理返回


    /**
     * ButterKnife fills these views in onCreate. mWebView stays a var because onCreate may replace
     * it with EditorWebViewCompatibility.
     */
    @BindView(R.id.webview)
    lateinit var mWebView: EditorWebViewAbstract

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.tv_title)
    lateinit var mTitleTextView: TextView

    @BindView(R.id.tv_title1)
    lateinit var mTitleTextView1: Button

    // 工具按钮栏
    @BindView(R.id.format_bar_button_image)
    lateinit var mImageButton: ToggleButton

    @BindView(R.id.format_bar_button_bold)
    lateinit var mBoldButton: ToggleButton

    @BindView(R.id.format_bar_button_link)
    lateinit var mLinkButton: ToggleButton

    /**
     * Holds the network subscriptions from saveArticle and loadEditInfo. onDestroy disposes them
     * before destroying the WebView, so no result callback reaches a destroyed view.
     */
    private val disposables = CompositeDisposable()

    // 按钮状态集合
    private var selectedStyles: Set<String> = HashSet()

    // Which DOM element the user is currently interacting with
    var selectedId: String? = null

    /**
     * Field delimiter in the meta strings the page sends to onImageTapped, onSelectionChanged and
     * onSelectionStyleChanged.
     */
    private val separator = "~"

    // Failed upload image set
    private val failedUploads = HashSet<String>()

    // 上传图片集合
    private var uploadedImages: MutableList<String> = mutableListOf()

    // 文章状态不为1时允许发布
    private var isPublishAllowed = true

    // 初始化标志
    var isInitialLoad = true

    // 文章标题
    var postTitle: String = ""

    // 文章内容
    var postContent: String = ""

    /**
     * The first uploaded image URL, set during a submit in onGetContent and sent as the cover
     * image. It stays empty while no image has been uploaded.
     */
    var coverImageValue =""

    /**
     * Maps the style names "bold", "image" and "link" to their toolbar buttons; filled in
     * onCreate. onSelectionStyleChanged and setEnabledForButtons look buttons up here.
     */
    private val toggleButtons = HashMap<String, ToggleButton>()

    // Dialog tag strings
    private val removeFailedUploadsTag = "tag_remove_failed_uploads_dialog"

    private val emailPattern: Regex =
        Regex("^[A-Z0-9._%+-]+@[A-Z0-9.-]+.[A-Z]{2,}\$", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))

    /**
     * Treats input as already complete when it starts with lowercase letters followed by a colon,
     * or with #, ?, . or /. normalizeUrl leaves such input unchanged.
     */
    private val urlSchemePattern: Regex = Regex("^(?:[a-z]+:|#|\\?|\\.|/)", RegexOption.DOT_MATCHES_ALL)

    // 占位符链接
    private var placeholderUrl: String = ""

    // 占位符锚文本
    private var placeholderAnchor: String = ""

    // 保存或发布文章
    private fun saveArticle(title: String, coverImage: String, content: String, imagesJson: String) {
        // 统一的保存逻辑
        val progress = ProgressDialog(this).apply {
            // The dialog cannot be cancelled, so the user waits until the request either succeeds
            // or fails.
            setCancelable(false)
            isIndeterminate = true
            setMessage("正在发布...")
            show()
        }

        // isEditing picks edit.json over add.json. Work runs on the io scheduler and results are
        // observed on the main thread, so both callbacks can touch views and finish the activity.
        val disposable = ApiService.instance
                .draft(if (isEditing) "v6/writings/edit.json" else "v6/writings/add.json",
                   articleId, title, coverImage, 1, content, imagesJson, isReporter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Bus listeners get a refresh event carrying this article's status: the value
                    // loaded by loadEditInfo, or 0 for a new article.
                    BusProvider.post(RefreshActivityEvent().apply { status = this@NewEditorActivity.status })
                    if (isEditing) {
                        // For an edit, a status of 4 reports the draft box and any other status
                        // reports a plain save.
                        ToastUtils.showToast( if (status == 4) "文章已存入草稿箱" else "文章已保存")
                    } else {
                        ToastUtils.showToast("文章已存入草稿箱")
                        if (isMain) {
                            MagicIndicatorActivity.startActivityWithPage(this, Constants.pageCorrespondentArticles, null, null, 2)
                        }
                        // Only the new-article path sets RESULT_OK for the caller.
                        setResult(Activity.RESULT_OK)
                    }
                    progress.dismiss()
                    // The activity finishes only on success. On error the editor stays open with
                    // its content, so the user can try again.
                    finish()
                }) {
                    progress.dismiss()
                    // Without a connection the generic network error string is shown; otherwise
                    // the exception's message is shown.
                    if (!NetCheckUtils.isNetworkAvailable(this)) {
                        ToastUtils.showToast(App.getAppString(R.string.network_error))
                    } else {
                        ToastUtils.showToast(it.message)
                    }
                }
        disposables.add(disposable)
    }

    // The publish settings screen for the written content and uploaded images under the given title
    internal fun newAttrIntent(title: String): Intent {
        // Each uploaded URL becomes an ImageModel with width and height "0". Gson serialises the
        // list to a JSON array string, the same shape onGetContent builds.
        val images = Gson().toJson(uploadedImages.map { ImageModel().apply { width = "0"; height = "0"; imageUrl = it } })
        return ArticleSetAttrActivity.newIntentWithArticle(this, articleId, editorType, cleanContent(postContent), title, images, coverImageValue, isMain)
    }

    // 清理内容中的<u>标签和下划线样式
    private fun cleanContent(content: String): String {
        // 移除所有<u>标签
        var cleaned = content.replace(Regex("</?u>", RegexOption.IGNORE_CASE), "")

        // 移除style属性中的text-decoration: underline
        cleaned = cleaned.replace(
            Regex("style\\s*=\\s*\"([^\"]*text-decoration\\s*:\\s*underline[^\"]*)\"", RegexOption.IGNORE_CASE)
        ) {
            "style=\"" + it.groupValues[1].replace(Regex("text-decoration\\s*:\\s*underline\\s*;?", RegexOption.IGNORE_CASE), "") + "\""
        }

        // 清理空的图片注释框
        cleaned = cleaned.replace(Regex("<div\\s+class=\"image-caption\"[^>]*>\\s*</div>"), "")

        // Example: `<u>Hi</u><p style="color:red;text-decoration: underline;">x</p>` becomes `Hi<p
        // style="color:red;">x</p>`. A div with class="image-caption" holding only whitespace is
        // removed entirely.
        return cleaned
    }

    // 压缩并上传图片
    internal fun uploadImageFile(path: String) {
        // 生命周期检查
        if (isDestroyed || mWebView == null) return

        // Any exception while reading, compressing or starting the upload lands in the catch
        // below, which marks the image failed in the page.
        try {
            // The path doubles as the image's identity: handleSelectedImages gave the page
            // path.hashCode() as the image id, and every script call here finds the image by that
            // same hash. Files over 3 MB are replaced by a copy compressed to at most 1960 by 2560
            // at quality 98 in the public Pictures directory. If compressToFile returns null, the
            // original file is uploaded.
            var file = File(path)
            if (!file.exists()) {
                Timber.e("文件不存在: $path")
                return
            }

            // 大于3MB时才压缩
            if (PhotoMetadataUtils.getSizeInMB(file.length()) > 3) {
                // 尝试压缩图片
                file = CompressHelper.Builder(applicationContext)
                    .setMaxWidth(1960.0f)
                    .setMaxHeight(2560.0f)
                    .setQuality(98)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath)
                    .build()
                    .compressToFile(file) ?: file

            }
            // Both callbacks return early once the activity is destroyed. They do their page work
            // inside mWebView.post, which runs it on the UI thread.
            var listener = object : HttpManager.ResponseParamsListener{
                override fun onFail(networkError: Boolean, error: Exception?) {
                    // 安全检查
                    if (isDestroyed || mWebView == null) return

                    mWebView.post {
                        try {

                            // The exception message is escaped because it is embedded in a
                            // single-quoted JS string. Without a message, the text shown depends
                            // on networkError.
                            val errorMsg = error?.message?.let { escapeJsString(it) } ?: if (networkError) "网络异常，点击重试" else "上传失败，点击重试"
                            Timber.e("图片上传失败: $errorMsg")
                            // 只提示一次
                            if (!uploadErrorFlag) {
                                ToastUtils.showToast(
                                    if (networkError) {
                                        "网络未连接，请检查网络"
                                    } else {
                                        "图片上传失败，请点击图片重试"
                                    }
                                )
                                uploadErrorFlag = true
                            }
                            // failedUploads is keyed by file path. While it is non-empty, both the
                            // complete action and the back-key draft save are refused.
                            failedUploads.add(path)
                            mWebView.execJavaScriptFromString(
                                "ZSSEditor.markImageUploadFailed(${path.hashCode()}, '$errorMsg');"
                            )
                        } catch (e: Exception) {
                            Timber.e(e, "onFail 处理异常")
                        }
                    }
                }

                override fun onSuccess(isSuccess: Boolean, code: Int, params: Map<String, String>, result: String) {
                    // 安全检查
                    if (isDestroyed || mWebView == null) return

                    uploadErrorFlag = false
                    mWebView.post {
                        try {
                            // An empty response body counts as a failure, with its own message.
                            if (result.isEmpty()) {
                                failedUploads.add(path)
                                mWebView.execJavaScriptFromString(
                                    "ZSSEditor.markImageUploadFailed(${path.hashCode()}, '服务器无响应');"
                                )
                                return@post
                            }

                            // The expected body is a boolean success and, when true, items.url. A
                            // missing key or malformed JSON throws into the catch below, which
                            // marks the image failed.
                            val jsonObject = JSONObject(result)
                            if (jsonObject.getBoolean("success")) {
                                val imageUrl = jsonObject.getJSONObject("items").getString("url")

                                // 从失败列表中移除
                                failedUploads.remove(path)

                                // 将图片URL添加到列表
                                uploadedImages.add(imageUrl)

                                // 替换本地图片为远程图片
                                val jsSafeUrl = escapeJsString(imageUrl)
                                // The escaped URL is passed as both URL arguments. The image's
                                // progress is then set to 100.
                                mWebView.execJavaScriptFromString(
                                    "ZSSEditor.replaceLocalImageWithRemoteImage(${path.hashCode()}, '$jsSafeUrl', '$jsSafeUrl');"
                                )
                                mWebView.execJavaScriptFromString(
                                    "ZSSEditor.setProgressOnImage(${path.hashCode()}, 100);"
                                )
                            } else {
                                failedUploads.add(path)
                                mWebView.execJavaScriptFromString(
                                    "ZSSEditor.markImageUploadFailed(${path.hashCode()}, '上传图片失败');"
                                )
                            }
                        } catch (e: Exception) {
                            Timber.e(e, "onSuccess 处理异常")
                            failedUploads.add(path)
                            mWebView.execJavaScriptFromString(
                                "ZSSEditor.markImageUploadFailed(${path.hashCode()}, '处理图片失败');"
                            )
                        }
                    }
                }

            }

            // Uploads this file under the "upload_photo" name; the result arrives in listener.
            HttpManager.uploadFiles(this, "upload_photo", listener, null, file)

        } catch (e: Exception) {
            Timber.e(e, "uploadFiles 异常")
            if (!isDestroyed && mWebView != null) {
                mWebView.post {
                    mWebView.execJavaScriptFromString(
                        "ZSSEditor.markImageUploadFailed(${path.hashCode()}, '文件处理失败');"
                    )
                }
            }
            // The path is recorded as failed, so it blocks submission and can be retried or
            // removed by tapping the image.
            failedUploads.add(path)
            uploadErrorFlag = false
        }
    }

    // 插入选中的图片并上传
    private fun handleSelectedImages(uriList: List<Uri>, data: Intent) {
        // 判断单选、多选
        if (uriList.size > 1) {

            // 多选图片
            val localIdList = ArrayList<Int>()
            // Paths and their hashCodes are added in the same order, so the nth id pairs with the
            // nth path.
            val localPathList = ArrayList<String>()

            for (uri in uriList) {
                var path: String = FileUtils.getRealPathFromUri(uri, contentResolver)
                localIdList.add(path.hashCode())

                localPathList.add(path)
            }
            mWebView.post {
                // Both lists are sent as comma-joined strings, e.g. ids "123,-456" with paths
                // "/a.jpg,/b.jpg". Only the path list needs escaping, because ids are plain
                // integers.
                mWebView.execJavaScriptFromString("ZSSEditor.insertLocalImages('${localIdList.joinToString(",")}', '${escapeJsString(localPathList.joinToString(","))}');")
            }


            // Uploads start right after the insert is posted. Each upload later reaches its image
            // through the same hash.
            for (localMediaPath in localPathList) {
                uploadImageFile(localMediaPath)
            }

        } else if (uriList.size == 1) {

            // 单选
            val mediaPath: String = FileUtils.getRealPathFromUri(uriList[0], contentResolver)

            // Same as the multiple case, with one id and one path.
            mWebView.post {
                mWebView.execJavaScriptFromString("ZSSEditor.insertLocalImage(" + mediaPath.hashCode() + ", '" + escapeJsString(mediaPath) + "');")
            }

            uploadImageFile(mediaPath)
        }
    }

    /**
     * Makes a value safe inside a single-quoted JS string literal. Backslashes are doubled first,
     * so the backslashes added for quotes and line breaks are not doubled again. Example: it's
     * followed by a newline becomes it\'s\n, with a literal backslash and n. The separators U+2028
     * and U+2029 get the same treatment as \r and \n.
     */
    private fun escapeJsString(value: String): String {
        return value.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\r", "\\r").replace("\n", "\\n")
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
    }

    private fun normalizeUrl(inputUrl: String): String {
        var urlToNormalize = inputUrl.trim()
        if (emailPattern.matches(urlToNormalize)) {
            urlToNormalize = "mailto:" + urlToNormalize
        } else if (!urlSchemePattern.containsMatchIn(urlToNormalize)) {
            urlToNormalize = "http://" + urlToNormalize
        }
        return urlToNormalize
    }

    /**
     * On API 19 and above, applies enabled to remote debugging of the app's WebViews. It then
     * calls setDebugModeEnabled on the editor view.
     */
    @SuppressLint("NewApi")
    private fun setWebDebugging(enabled: Boolean) {
        // Debugging for WebViews is only available in API 19+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppLog.i(AppLog.T.EDITOR, "Enabling web debugging")
            // This needs 'chrome://inspect` with chrome to open a debugging WebView view.
            WebView.setWebContentsDebuggingEnabled(enabled)
        }
        mWebView.setDebugModeEnabled(true)
    }

    /**
     * Fetches the article for editing and fills the page with it. It is called from onDomLoaded
     * only for a positive articleId, so the page's script functions already exist.
     */
    private fun loadEditInfo() {
        mProgressBar.show()


        val disposable = ApiService.instance
            .getArticle("v6/writings/getEditInfo.json", articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mProgressBar.dismiss()
                originalContent = it.items.content
                originalTitle = it.items.title
                // Status 1 disables publishing. Later submits save directly, and leaving with
                // changes offers a discard sheet instead of an automatic draft save.
                isPublishAllowed = it.items.status != 1
                mWebView.post {
                    // Content that begins with an image block gets an empty paragraph placed in
                    // front of it.
                    if (originalContent!!.startsWith("<div class=\"image-package\">")) {
                        Timber.e("start with image")
                        originalContent = "<p><br/></p>${originalContent}"

                    }
                    // The order is mode, then title and content, then focus. The final
                    // getContent(true) returns to onGetContent while isInitialLoad is still true.
                    // So the page's own serialisation of this content becomes originalContent, the
                    // baseline that later changes are compared against.
                    mWebView.execJavaScriptFromString("Maleskine.setRichTextMode();");
                    mWebView.execJavaScriptFromString("Maleskine.setTitle('${escapeJsString(originalTitle.toString())}');");
                    mWebView.execJavaScriptFromString("Maleskine.setContent('${escapeJsString(originalContent.toString())}');");
                    mWebView.execJavaScriptFromString("Maleskine.focusOnContent();");
                    mWebView.execJavaScriptFromString("Maleskine.getContent(true);");

                }

                // Images already in the article count as uploaded. An edit can therefore be
                // submitted without adding images, and the first existing image becomes the cover.
                uploadedImages = Utils.getImageFromHtml(originalContent)
                if(!uploadedImages.isEmpty()){
                    for (image in uploadedImages){
                        Timber.e("image is %s", image);
                    }
                }


                if (!isPublishAllowed) {
                    if (this::menuItem.isInitialized) {
                        menuItem.title = "发布"
                    }
                }
                // status is stored here; saveArticle's refresh event and its edit toast read it.
                status = it.items.status
            }
            ) {
                mProgressBar.dismiss()
                ToastUtils.showToast(it.message)
            }
        this.disposables.add(disposable)
    }

    /**
     * Loads the editor page from assets with its placeholders filled. It attaches the JS bridge
     * under the name "Android", or through setJsCallbackReceiver below API 17, and JavaScript is
     * enabled before loading.
     */
    @SuppressLint("AddJavascriptInterface")
    protected fun initJsEditor() {
        ProfilingUtils.start("EditorFragment.initJsEditor")

        var htmlFromFile =
            Utils.getHtmlFromFile(this, "editorv19.html")
        if (htmlFromFile != null) {
            val title = getString(R.string.post_title)
            // %%TITLE%%, the API level and three localized strings are substituted into the HTML
            // text before it is loaded.
            htmlFromFile = htmlFromFile!!.replace("%%TITLE%%", title)
                .replace("%%ANDROID_API_LEVEL%%", Build.VERSION.SDK_INT.toString())
                .replace("%%LOCALIZED_STRING_INIT%%",
                    "nativeState.localizedStringEdit = '" + getString(R.string.editor_content_hint) + "';" +
                            "\n" + "nativeState.localizedStringUploading = '" + getString(R.string.uploading) + "';" +
                            "\n" + "nativeState.localizedStringUploadingGallery = '" + getString(R.string.uploading_gallery_placeholder) + "';" +
                            "\n")

        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.setJsCallbackReceiver(
                JsCallbackReceiver(this)
            )
        } else {
            // From API 17 on, page scripts can reach only objects added through
            // addJavascriptInterface. Older levels use the receiver setter instead.
            mWebView.addJavascriptInterface(JsCallbackReceiver(this), "Android")
        }
        val settings: WebSettings = mWebView.settings
        settings.javaScriptEnabled = true
        // The asset folder is the base URL, so relative script and style references in the page
        // resolve to files in assets.
        mWebView.loadDataWithBaseURL("file:///android_asset/", htmlFromFile, "text/html", "utf-8", "")

        AndroidBug5497Workaround.assistActivity(this)
        setWebDebugging(true)
    }


    /**
     * True while at least one path is in failedUploads. The complete action and the back-key draft
     * save both check this and refuse with a toast.
     */
    fun hasFailedUploads(): Boolean {
        return failedUploads.size > 0
    }


    /**
     * Runs on the UI thread through post. It removes each failed image from the page by its path
     * hash, then empties the set. It is reached from onPositiveClicked for the
     * remove-failed-uploads tag.
     */
    fun removeFailedImages() {
        mWebView.post {
            for (failedUrl in failedUploads) {
                mWebView.execJavaScriptFromString("ZSSEditor.removeImage('${failedUrl.hashCode()}');")
            }
            failedUploads.clear()
        }
    }


    // 点击粗体按钮
    @OnClick(R.id.format_bar_button_bold)
    fun bold() {
        // Only asks the page to toggle bold. The button's checked state follows later through
        // onSelectionStyleChanged.
        mWebView.execJavaScriptFromString("ZSSEditor.setBold();");

    }


    // 点击添加图片按钮
    @OnClick(R.id.format_bar_button_image)
    fun insertImage() {
        // The storage permission must be fully granted before the picker opens; partial grants
        // only show a toast. The picker allows up to nine JPEG, PNG or BMP images and camera
        // capture through the app's file provider. It passes 15 × 1024 × 1024 = 15,728,640 to
        // SizeFilter and returns its result to onActivityResult under IMAGE_REQUEST_CODE.
        Thread {
            XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (!all) {
                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予")
                            return
                        }

                        Matisse.from(this@NewEditorActivity)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP))
                            .countable(true)
                            .capture(true)
                            .addFilter(SizeFilter(15 * 1024 * 1024))
                            .originalEnable(true)
                            .capture(true)
                            .captureStrategy(CaptureStrategy(true, "cn.callerio.school.fileProvider"))
                            .maxSelectable(9)
                            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(Glide4Engine()) // 使用Glide4引擎
                            .forResult(IMAGE_REQUEST_CODE)
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            ToastUtils.showToast("请手动授予存储权限")
                        } else {
                            ToastUtils.showToast("获取存储权限失败")
                        }
                    }
                })

        }.start()

    }


    @OnClick(R.id.format_bar_button_link)
    fun insertLink() {
        // Opens the link dialog with an empty URL and empty anchor text.
        showLinkDialog()
    }

    /**
     * The URL is trimmed, run through normalizeUrl and HTML-encoded. The anchor text is trimmed
     * and has backslashes and single quotes escaped. Both are then passed to ZSSEditor.insertLink;
     * cancel only dismisses the dialog.
     */
    fun showLinkDialog(presetUrl: String = "", presetAnchor: String = "") {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_link, null)

        val linkURL = dialogView.findViewById<EditText>(R.id.linkURL)!!
        val linkText = dialogView.findViewById<EditText>(R.id.linkText)!!

        linkURL.setText(presetUrl)
        linkText.setText(presetAnchor)

        dialogBuilder.setView(dialogView)
        dialogBuilder.setTitle(R.string.link_dialog_title)

        dialogBuilder
            .setPositiveButton(R.string.link_dialog_button_ok) { _, _ ->
                var link = linkURL.text.toString()
                link = link.trim()
                link = normalizeUrl(link)
                link = TextUtils.htmlEncode(link)
                var anchorText = linkText.text.toString()
                anchorText = anchorText.trim()
                // 转义后放入JS字符串
                anchorText = anchorText.replace("\\", "\\\\").replace("'", "\\'")
                mWebView.execJavaScriptFromString("ZSSEditor.insertLink('" + link + "', '" + anchorText + "');")
            }
            .setNegativeButton(R.string.link_dialog_button_cancel) { dialog, _ -> dialog.dismiss() }

        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Enables or disables every toolbar toggle. onSelectionChanged disables them while the title
     * field is selected.
     */
    fun setEnabledForButtons(enabled: Boolean) {
        for (button in toggleButtons.values) {
            button.isEnabled = enabled
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // 使用Matisse获取选择结果
            val result = Matisse.obtainResult(data)
            // Matisse returns the picked content URIs. An empty list matches neither branch in
            // handleSelectedImages, so nothing is inserted.
            handleSelectedImages(result, data)
        }else if (requestCode == ATTR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The publish settings screen reported success, so the editor closes with it.
            finish()
        }
    }


    /**
     * The back key does not close the activity directly. It starts the title-then-content round
     * trip with isSubmitting false, and onGetContent then decides whether to leave, save a draft
     * or offer a discard sheet.
     */
    override fun onBackPressed() {
        // 防止连续点击触发多次
        if (backPressHandled) return
        backPressHandled = true
        isSubmitting = false
        mWebView.post {
            mWebView.execJavaScriptFromString("Maleskine.getTitle();")
        }
        // 10秒后重置标志
        mWebView.postDelayed({
            backPressHandled = false
        }, 10000)
    }

    /**
     * Views are bound first, then the WebView may be swapped, then extras are read and the IME
     * listener is set on the final view. initJsEditor then loads the page into that view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_editor)
        ButterKnife.bind(this)

        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_gf_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        mProgressBar = ProgressDialog(this, R.style.MyDialog)
        mProgressBar.setCancelable(true)
        mProgressBar.setCanceledOnTouchOutside(true)

        toggleButtons.put("bold", mBoldButton)
        toggleButtons.put("image", mImageButton)
        toggleButtons.put("link", mLinkButton)


        // When the view asks for compatibility mode, it is replaced by an
        // EditorWebViewCompatibility at the same child index in the same parent. This must happen
        // before the listener is set and the page is loaded, so both apply to the view actually
        // shown.
        if(mWebView.shouldSwitchToCompatibilityMode()){
            val parent = mWebView.parent as ViewGroup
            val position = parent.indexOfChild(mWebView)
            parent.removeView(mWebView)
            mWebView = EditorWebViewCompatibility(this, null)
            // Compatibility webview will take width and height of layout(xml) as "match_parent"
            // but this remove any size contraint we set in the normal webview
            // So we set it back to match parent width and height
            mWebView.setLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            parent.addView(mWebView, position)
        }

        // Missing extras give type -1, id 0 (a new article) and isMain false. Any type other than
        // 2 sends "1" as isReporter.
        editorType = intent.getIntExtra(EXTRA_TYPE_KEY, -1)
        articleId = intent.getIntExtra(EXTRA_ID_KEY, 0)
        isMain = intent.getBooleanExtra(EXTRA_MAIN_KEY, false)
        isReporter = if (editorType == 2) "2" else "1"
        mWebView.setOnImeBackListener(this)
        if (articleId != 0) {
            isEditing = true
        }

        initJsEditor()

        mTitleTextView.text = "投稿"

        mTitleTextView1.setOnClickListener {
            MyFragment.openWebView(this, "投稿规范", "https://docs.example/s?signature=YOUR_SIGNATURE&sign=YOUR_SIGN#")
        }


    }

    /**
     * The inflated complete item is kept in menuItem, so loadEditInfo can retitle it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        menu.findItem(android.R.id.home)
        inflater.inflate(R.menu.menu_editor, menu)
        menuItem = menu.findItem(R.id.action_complete)
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * The subscriptions are cut before the WebView is detached and destroyed, so late network
     * results cannot reach it. The view is removed from its parent before destroy is called.
     */
    override fun onDestroy() {
        destroyed = true // 确保标志设置在前
        disposables.dispose() // 切断所有异步回调

        // 停止并释放WebView资源
        mWebView.apply {
            // 从父布局中移除
            (parent as? ViewGroup)?.removeView(mWebView)
        }

        mWebView.destroy()
        super.onDestroy()

    }


    /**
     * Runs once the page reports its DOM ready. Both branches end in a getContent(true) whose
     * result sets the baseline in onGetContent; the edit branch reaches it only after its network
     * load.
     */
    override fun onDomLoaded() {
        if (articleId > 0) {
            mWebView.post {
                loadEditInfo()
            }

        } else {
            // a new article's empty content is its original content, as loadEditInfo does for an edit
            mWebView.post { mWebView.execJavaScriptFromString("Maleskine.getContent(true);") }
        }
    }

    /**
     * The first call only stores the baseline. With isSubmitting false (the back key), empty title
     * and content, or no change, lets the activity close. Otherwise a publishable article without
     * failed uploads becomes a draft save, and a non-publishable one gets a discard sheet. With
     * isSubmitting true, checks run in order: content, then images, then either a direct save for
     * drafts and non-publishable articles, or a title of at least 10 characters before the
     * settings screen opens.
     */
    override fun onGetContent(content: String) {

        Timber.e("content is %s", content)
        if (isInitialLoad) {
            originalContent = content
            isInitialLoad = false
        } else {
            postContent = content

            if (!isSubmitting) {
                var titleAndContentEmpty =
                    TextUtils.isEmpty(postTitle) && TextUtils.isEmpty(postContent)
                // Both values come from the page. For example, an untouched edit returns the same
                // title and the same serialised content recorded at load, so leaving saves
                // nothing.
                var contentUnchanged = postTitle == originalTitle && postContent == originalContent
                if (titleAndContentEmpty || contentUnchanged) {
                    runOnUiThread(Runnable {
                        super.onBackPressed()
                    })
                    return
                }
                if (this.isPublishAllowed) {


                    // 检查是否有失败的图片
                    if (hasFailedUploads()) {
                        Toast.makeText(this, "有图片没上传成功，请上传成功后再操作", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        // Setting both flags and asking for the title again reruns this method
                        // through onGetTitile, this time in the submitting branch as a draft.
                        isDraftMode = true
                        isSubmitting = true
                        mWebView.post {
                            mWebView.execJavaScriptFromString("Maleskine.getTitle();")
                        }
                    }
                } else {
                    // 创建BottomSheetDialog
                    val bottomSheetDialog = BottomSheetDialog(this)
                    val view: View =
                        layoutInflater.inflate(R.layout.give_up_eidt_bottom_sheet, null)
                    val tvGiveUp: View = view.findViewById<View>(R.id.tv_give_up)!!
                    val tvCancel: View = view.findViewById<View>(R.id.tv_cancel)!!
                    tvGiveUp.setOnClickListener {
                        bottomSheetDialog.dismiss()
                        finish()
                    }
                    tvCancel.setOnClickListener {
                        bottomSheetDialog.dismiss()
                    }

                    bottomSheetDialog.setContentView(view)
                    bottomSheetDialog.show()
                    return
                }

            } else {
                // Drafts may have empty content; a publish may not.
                if (TextUtils.isEmpty(content) && !isDraftMode) {
                    mWebView.post { ToastUtils.showToast("请输入内容") }
                    return
                }

                // A publish needs at least one uploaded image. A draft may have none, and then
                // coverImageValue keeps whatever value it already had.
                if (uploadedImages.isEmpty()) {
                    if (!isDraftMode) {
                        mWebView.post { ToastUtils.showToast("请插入图片") }
                        return
                    }
                } else {
                    // The first uploaded URL becomes the cover. For an edit, that is the first
                    // image found in the loaded HTML, unless it was deleted by tapping it.
                    coverImageValue = uploadedImages.first()
                }



                val cleanedContent = cleanContent(content)

                val imageList = uploadedImages.map { ImageModel().apply {
                    width = "0"
                    height = "0"
                    imageUrl = it
                } }

               var imagesJson =  Gson().toJson(imageList)
                // A draft, or an article whose status forbids publishing, is saved immediately.
                // Otherwise the user chooses settings on ArticleSetAttrActivity, whose RESULT_OK
                // closes this editor.
                if (this@NewEditorActivity.isDraftMode||!isPublishAllowed){
                    saveArticle(postTitle,coverImageValue,cleanedContent, imagesJson)
                }else{
                    // 标题至少10字
                    if (postTitle.length < 10) {
                       mWebView.post { ToastUtils.showToast("标题至少10个字") }
                    } else {
                        val cleanedContentPreview = cleanContent(postContent)
                        startActivityForResult(ArticleSetAttrActivity.newIntentWithArticle(this,articleId ,editorType , cleanedContentPreview, postTitle,imagesJson, coverImageValue, isMain),ATTR_REQUEST_CODE)
                    }
                }

            }
        }
    }

    /**
     * Only logs the reported status.
     */
    override fun onGetImageStatus(imageStatus: String) {
        Timber.e("onGetImageStatus %s", imageStatus)
    }

    /**
     * Stores the page title and then asks for the content. The one exception is a publish with an
     * empty title, which stops the round trip with a toast. A draft with an empty title is named
     * after the current date in yyyy-MM-dd form.
     */
    override fun onGetTitile(title: String) {
        Timber.e("onGetTitle %s", title)
        postTitle = title
        if (isSubmitting) {
            if (TextUtils.isEmpty(title)) {
                if (!isDraftMode) {
                    ToastUtils.showToast("请输入标题")
                    return
                } else {
                    val date = Date()
                    val simple_format = "yyyy-MM-dd"
                    val format = SimpleDateFormat(simple_format).format(date)
                    postTitle = "${format}"
                }
            }

        }
        mWebView.post {
            mWebView.execJavaScriptFromString("Maleskine.getContent(true);");
        }

    }

    /**
     * meta carries id, imageId and url fields split on "~". An http URL means an uploaded image,
     * whose only action removes it from the page and from uploadedImages. Anything else is a local
     * path. Retry makes sure the path is in failedUploads and uploads it again; delete drops it
     * from failedUploads and removes the image by imageId.
     */
    override fun onImageTapped(meta: String) {
        Timber.e("onImageTapped %s", meta)

        val keys = ArrayList<String>()

        keys.add("id")
        keys.add("imageId")
        keys.add("url")
        val attrs =
            Utils.splitValuePairDelimitedString(meta, separator, keys)
        val imageMeta = Utils.buildMapFromKeyValuePairs(attrs)
        val id = imageMeta["imageId"]
        val imageURL = imageMeta["url"]

        if (imageURL.isNullOrEmpty()) {
            return
        }

        if (imageURL.startsWith("http") || imageURL.startsWith("https")) {
            val themedContext = ContextThemeWrapper(this, R.style.Calypso_Dialog_Alert)
            val builder = AlertDialog.Builder(themedContext)
            builder.setItems(
                arrayOf("删除")) { dialog: DialogInterface, index: Int ->
                mWebView.post {
                    mWebView.execJavaScriptFromString("ZSSEditor.removeCurrentImage();")
                }
                // Removing the URL keeps it out of the image JSON and out of the cover choice on
                // the next submit.
                uploadedImages.remove(imageURL)

                dialog.dismiss()
            }.create().show()
        } else {
            val themedContext = ContextThemeWrapper(this, R.style.Calypso_Dialog_Alert)
            val builder = AlertDialog.Builder(themedContext)
            builder.setItems(
                arrayOf("重新上传", "删除")) { dialog: DialogInterface, index: Int ->
                if (index == 0) {
                    Timber.e("retry id %s", id)
                    // The path stays in failedUploads during the retry. A successful response
                    // removes it in uploadImageFile's onSuccess.
                    if (!failedUploads.contains(imageURL)) {
                        failedUploads.add(imageURL)
                    }

                    uploadImageFile(imageURL)
                } else if (index == 1) {
                    if (failedUploads.contains(imageURL)) {
                        failedUploads.remove(imageURL)
                    }

                    mWebView.post {
                        mWebView.execJavaScriptFromString("ZSSEditor.removeImage('$id');");
                    }

                }
                dialog.dismiss()
            }.create().show()
        }
    }


    /**
     * Called when the keyboard is closed with the back key.
     */
    override fun onImeBack() {
        isImeShown = false
    }

    /**
     * The home arrow finishes immediately, without the save round trip that the back key runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {

                finish()
            }

            R.id.action_complete -> {

                if (hasFailedUploads()) {
                    Toast.makeText(this, "有图片没上传成功，请上传成功后再操作", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // Clears draft mode and starts the title round trip in submitting mode. This
                    // is refused while any image upload has failed.
                    isDraftMode = false
                    isSubmitting = true
                    mWebView.execJavaScriptFromString("Maleskine.getTitle();");
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Pastes the first clipboard item as plain text using execCommand insertText, after escaping
     * backslashes, single quotes and line breaks for the JS string. An empty or missing clip does
     * nothing.
     */
    override fun onPaste() {
        Timber.e("onPaste...")
        var clipboard: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var clip: ClipData? = clipboard.getPrimaryClip()
        var item: ClipData.Item? = clip?.getItemAt(0)
        var paste = item?.text?.toString() ?: ""

        if (!TextUtils.isEmpty(paste)) {
            // 转义后放入JS字符串
            paste = paste.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\r", "\\r").replace("\n", "\\n")
            mWebView.execJavaScriptFromString("document.execCommand('insertText', false, '" + paste + "');")
        }

    }

    /**
     * The content field enables the toolbar and the title field disables it. Other ids, or no id,
     * leave it as it is.
     */
    override fun onSelectionChanged(meta: String) {
        Timber.e("onSelectionChanged %s", meta)
        val selectionArgs = Utils.splitDelimitedString(meta, separator)
        val attributes = Utils.buildMapFromKeyValuePairs(selectionArgs)
        selectedId = attributes["id"]
        mWebView.post {

            if (selectedId.isNullOrEmpty()) {
                return@post
            }
            when (selectedId) {
                "zss_field_content" -> {
                    setEnabledForButtons(true)
                }

                "zss_field_title" -> {
                    setEnabledForButtons(false)
                }

            }
        }
    }

    override fun onSelectionStyleChanged(meta: String) {
        val newStyles: Set<String> =
            Utils.splitDelimitedString(meta, separator)
        val newStylesFiltered = HashSet<String>()

        for (newStyle in newStyles) {
            if (Regex("link:(.*)").matches(newStyle)) {
                newStylesFiltered.add("link")
            } else if (Regex("link-title:(.*)").matches(newStyle)) {
                // 忽略链接标题
            } else {
                newStylesFiltered.add(newStyle)
            }
        }

        val changeMap =
            Utils.getChangeMapFromSets(selectedStyles, newStylesFiltered)

        mWebView.post {
            for ((key, value) in changeMap) {

                val button = toggleButtons.get(key)
                button?.let {
                    button.isChecked = value;

                }
            }
        }

        // Becomes the previous set for the next comparison.
        selectedStyles = newStylesFiltered
    }


    // 设置底部空白区域点击事件，切换软键盘
    @OnClick(R.id.freeDrawLayout)
    fun toggleSoftInput() {
        // Tapping the blank area below the editor toggles the soft keyboard: it shows the keyboard
        // if hidden and hides it if shown.
        val inputMethodManager =
            (getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }


    override fun onNegativeClicked(instanceTag: String) {
        // explicit nothing
    }

    /**
     * Set after the first upload-failure toast and cleared when an upload response reaches
     * onSuccess, so several failures in a row toast only once.
     */
    private var uploadErrorFlag = false
    // 确认移除上传失败的图片
    override fun onPositiveClicked(instanceTag: String) {
        // Only the remove-failed-uploads tag is handled. Any other tag throws
        // UnsupportedOperationException, so a new dialog routed here needs its own branch.
        when (instanceTag) {
            removeFailedUploadsTag -> {
                removeFailedImages()
            }
            else -> throw UnsupportedOperationException("Dialog instanceTag is not recognized")
        }
    }
}
