/*
 * Activity that opens a profiling session and shows the activity_editors layout. Its fields hold
 * editor state: media maps and sets, latches, title and content strings, link and media mode
 * flags, and a toolbar button map. onCreate assigns none of these, so they keep their declared
 * initial values.
 */
package cn.callerio.school.ui.editor;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.editor.legacy.EditorWebViewAbstract;
import cn.callerio.school.ui.weight.editor.source.SourceViewEditText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;

import org.wordpress.android.util.ProfilingUtils;
import org.wordpress.android.util.helpers.MediaFile;
import org.wordpress.android.util.helpers.MediaGallery;

public class EditorsActivity extends AppCompatActivity {
	private static final String NATIVE_CALLBACK_HANDLER = "nativeCallbackHandler";
	private static final String TITLE_KEY = "title";
	private static final String CONTENT_KEY = "content";
	private static final String MEDIA_KEY = "media";
	private static final String LINK_KEY = "link";

	private static final String PARAM_TITLE = "param_title";
	private static final String PARAM_CONTENT = "param_content";

	private static final float DEFAULT_SCALE_MAX = 1.0f;
	private static final float DEFAULT_SCALE_MIN = 0.5f;

	public static final int DEFAULT_TIMEOUT_MS = 2000;

	private MediaGallery gallery;

	/**
	 * No instance is created for mediaFiles, mediaTypes, galleries or mediaIds, so they stay null
	 * until assigned, and any reader must assign them first.
	 */
	private ConcurrentHashMap<String, MediaFile> mediaFiles;
	private Map<String, MediaType> mediaTypes;
	private Set<MediaGallery> galleries;
	private Set<String> mediaIds;

	private String blogId;
	private int pendingUploads;
	private int uploadRetries;
	private CountDownLatch startupLatch;
	private CountDownLatch uploadLatch;
	private CountDownLatch saveLatch;

	/**
	 * Arrays.asList returns fixed-size lists, so adding or removing entries throws
	 * UnsupportedOperationException.
	 */
	private static final List<String> TEXT_MIME_TYPES = Arrays.asList("text/plain", "text/html");
	private static final List<String> IMAGE_MIME_TYPES = Arrays.asList("image/jpeg", "image/png");

	private EditorWebViewAbstract webView;
	private View rootView;

	/**
	 * These start as empty strings, not null, so they can be compared or concatenated safely until
	 * replaced.
	 */
	private String titleParam = "";
	private String contentParam = "";
	private String titleValue = "";
	private String contentValue = "";

	private boolean isEditing = false;
	private boolean isNew = false;
	private boolean isDirty = false;

	private SourceViewEditText titleSourceView;
	private SourceViewEditText bodySourceView;

	private boolean isLinkMode = false;
	private boolean isMediaMode = false;

	private String currentMediaId = "";

	/**
	 * This map is created at construction and is final, so it can be filled but never swapped for
	 * another map.
	 */
	private final Map<String, ToggleButton> toolbarButtons = new HashMap<>();
	private long startTimeMs = -1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// start opens the named profiling session, and split records a checkpoint inside it, so
		// start must come first.
		ProfilingUtils.start("Visual Editor Startup");
		ProfilingUtils.split("EditorFragment.onCreate");
		setContentView(R.layout.activity_editors);
	}
}
