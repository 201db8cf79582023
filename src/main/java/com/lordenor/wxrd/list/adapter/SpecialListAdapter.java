/*
 * Fills the child rows of an expandable article list, picking a layout and holder from each
 * article's item_type and binding text, images, click handlers and, for promoted apps, download
 * state. createChildView inflates a layout per type, and bindChildView fills it from the row's
 * view tag and then raises the article's count field. submitCollectedArticles later sends the
 * id-count pairs whose count is above zero and resets those counts. A row click marks the article
 * read, writes a copy to the content provider through RunUtils and hands that copy to the
 * registered OnArticleClickListener. Promoted-app rows read the shared DownSerivce.downInfos map
 * and attach a callback to the matching entry, which updates the holder and, for progress, the
 * visible row of the list view.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.SpecialInfo;
import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.download.DownInfo;
import com.lordenor.wxrd.download.DownManager;
import com.lordenor.wxrd.download.DownSerivce;
import com.lordenor.wxrd.list.adapter.HomeListAdapter.AdHolder;
import com.lordenor.wxrd.list.adapter.HomeListAdapter.BaiduBigImageHolder;
import com.lordenor.wxrd.list.adapter.HomeListAdapter.BigImageHolder;
import com.lordenor.wxrd.list.adapter.HomeListAdapter.MoreImageViewHolder;
import com.lordenor.wxrd.list.adapter.HomeListAdapter.NoImageHolder;
import com.lordenor.wxrd.list.adapter.HomeListAdapter.SpreadHolder;
import com.lordenor.wxrd.list.adapter.HomeListAdapter.ViewHolder;
import com.lordenor.wxrd.listener.OnDelayedClickListener;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;
import com.lordenor.wxrd.network.download.OkDownloadError;
import com.lordenor.wxrd.ui.menu.DislikePopupWindow;
import com.lordenor.wxrd.util.FileUtils;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ServerUtils;
import cn.callerio.core.control.util.DateUtils;
import cn.callerio.core.control.util.UnitUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends SpecialAdapter, which receives the SpecialInfo groups; getChildItem, getGroupItem,
 * getGroupCount, the inflate helpers and inflater all come from it.
 */
public class SpecialListAdapter extends SpecialAdapter {

	/**
	 * 小图的宽度
	 */
	public static final float SMALL_IMAGE_WIDTH = 154F;
	/**
	 * 小图的高度
	 */
	public static final float SMALL_IMAGE_HEIGHT = 106F;
	/**
	 * 大图的宽度
	 */
	public static final float BIG_IMAGE_WIDTH = 991F;
	/**
	 * 大图的高度
	 */
	public static final float BIG_IMAGE_HEIGHT = 392F;
	/**
	 * Row type for a small-image ad. An article's item_type is compared with these constants both
	 * when choosing a layout and when binding.
	 */
	private static final int TYPE_AD = 0;
	/**
	 * 大图
	 */
	private static final int TYPE_BIG_IMAGE = 1;
	/**
	 * Native ad rows get the native_ad_row layout, and bindChildView leaves them unbound.
	 */
	private static final int TYPE_NATIVE_AD = 2;
	/**
	 * 单图
	 */
	private static final int TYPE_SINGLE_IMAGE = 3;
	/**
	 * 图集
	 */
	private static final int TYPE_MORE_IMAGE = 4;
	/** 大图 */
	private static final int TYPE_BIG_IMAGE_ALT = 5;
	/** 无图 */
	private static final int TYPE_NO_IMAGE = 6;
	/** 推广应用(大图) */
	private static final int TYPE_SPREAD_BIG = 7;
	/** 推广应用 */
	private static final int TYPE_SPREAD = 8;
	/**
	 * Not a row type of its own. It is one past the last type and is returned as the type count,
	 * so types 0 through 8 each get their own recycled views.
	 */
	private static final int TYPE_EXTRA = 9;

	/**
	 * Sent with each article_collect request in submitCollectedArticles. It is null when the
	 * adapter is built through the two-argument constructor.
	 */
	private String source;

	/** 文章点击监听器 */
	private OnArticleClickListener articleClickListener;

	/**
	 * Callbacks raised by rows: onDislike comes from the dislike popup, and onArticleClick comes
	 * from a row click with a read-marked copy of the article.
	 */
	public interface OnArticleClickListener {

		/**
		 * contextView is the whole row view, not the icon that anchored the popup.
		 */
		void onDislike(View contextView, int groupPosition, int childPosition, Article article);

		/**
		 * Receives the object returned by clone(), with is_read set and em tags stripped from its
		 * title, rather than the list's own Article.
		 */
		void onArticleClick(View view, Article article);
	}

	/** 推广应用下载已触发标记 */
	private boolean downloadStarted;

	/**
	 * Used only by the download progress callback to find the on-screen row. It is null when the
	 * adapter is built through the two-argument constructor.
	 */
	private final ExpandableListView listView;

	/**
	 * Builds the adapter with no source and no list view.
	 */
	public SpecialListAdapter(Context context, ArrayList<SpecialInfo> childs) {
		this(context, childs, null, null);
	}

	/**
	 * source travels with the collected read counts, and listView lets progress updates reach the
	 * visible row.
	 */
	public SpecialListAdapter(Context context, List<SpecialInfo> articles, String source, ExpandableListView listView) {
		super(context, articles);
		this.source = source;
		this.listView = listView;
	}

	/**
	 * Types 0 through 8 are declared, so the count is 9.
	 */
	@Override
	public int getChildTypeCount() {
		return TYPE_EXTRA;
	}

	/**
	 * Inflates the layout for a child type and pairs it with a new holder. Types 1 and 5 share the
	 * big-image layout, types 7 and 8 share SpreadHolder but use different layouts, and an unknown
	 * type falls back to the no-image row.
	 */
	@Override
	public View createChildView(int childType, int groupPosition, int childPosition, View convertView, ViewGroup parent) {

		// This layout is shared by the no-image case and the default branch.
		final int itemId = R.layout.item_article_other;

		final View view;
		switch (childType) {
		case TYPE_NO_IMAGE:
			view = inflateItemDefault(parent, itemId, new NoImageHolder());
			break;
		case TYPE_AD:
			view = inflateItemDefault(parent, R.layout.item_article_ad, new AdHolder());
			break;
		case TYPE_NATIVE_AD:
			view = inflateItem(parent, R.layout.native_ad_row, new BaiduBigImageHolder(), false);
			break;
		case TYPE_BIG_IMAGE:
		case TYPE_BIG_IMAGE_ALT:
			view = inflateItem(parent, R.layout.item_articlelist_big, new BigImageHolder(), true);
			break;
		case TYPE_MORE_IMAGE:
			view = inflateItem(parent, R.layout.item_articlelist_moreimage, new MoreImageViewHolder(), true);
			break;
		case TYPE_SPREAD:
			view = inflateItem(parent, R.layout.home_spread_app, new SpreadHolder(), true);
			break;
		case TYPE_SPREAD_BIG:
			view = inflateItem(parent, R.layout.home_spread_big_app, new SpreadHolder(), true);
			break;
		case TYPE_SINGLE_IMAGE:
			view = inflateItem(parent, R.layout.item_articlelist, new HomeListAdapter.ViewHolder(), true);
			break;
		default:
			view = inflateItemDefault(parent, itemId, new NoImageHolder());
			break;
		}

		return view;
	}

	/**
	 * Dispatches to the binder for the type. Each binder reads its holder from the view's tag,
	 * which createChildView set. Type 1 is bound as a big ad and type 5 as a big article, although
	 * both use the same layout.
	 */
	@Override
	public void bindChildView(final int childType, final int groupPosition, int childPosition, View convertView, ViewGroup parent) {
		switch (childType) {
		case TYPE_NATIVE_AD:
			break;
		case TYPE_MORE_IMAGE:
			bindMoreImage(childType, groupPosition, childPosition, convertView, (MoreImageViewHolder) convertView.getTag());
			break;
		case TYPE_BIG_IMAGE:
			bindBigAd(convertView, groupPosition, childPosition);
			break;
		case TYPE_BIG_IMAGE_ALT:
			bindBigImage(childType, convertView, groupPosition, childPosition);
			break;
		case TYPE_SINGLE_IMAGE:
			bindSingleImage(childType, groupPosition, childPosition, convertView, (HomeListAdapter.ViewHolder) convertView.getTag());
			break;
		case TYPE_NO_IMAGE:
			bindNoImage(convertView, groupPosition, childPosition);
			break;
		case TYPE_AD:
			bindAd(convertView, groupPosition, childPosition);
			break;
		case TYPE_SPREAD_BIG:
			bindSpread(convertView, groupPosition, childPosition, true);
			break;
		case TYPE_SPREAD:
			bindSpread(convertView, groupPosition, childPosition, false);
			break;
		default:
			bindNoImage(convertView, groupPosition, childPosition);
			break;
		}
		// Counts every bind of the article, including rebinding while scrolling, so a row bound
		// three times reaches count 3. submitCollectedArticles sends and clears these counts.
		getChildItem(groupPosition, childPosition).count++;
	}

	/**
	 * Binds an image-set row. It shows up to three thumbnails from article.extra, each sized to a
	 * third of the usable width, along with the title, account, video icon and read count.
	 */
	private void bindMoreImage(int childType, int groupPosition, int childPosition, View v, MoreImageViewHolder holder) {

		Article article = getChildItem(groupPosition, childPosition);

		// The holder has three image views, so at most three extras are shown. With fewer extras,
		// the unused views are cleared.
		int iCount = Math.min(3, article.extra.size());

		for (int i = 0; i < iCount; i++) {
			switch (i) {
			case 0:
				setImageSize(holder.thumb1, SMALL_IMAGE_WIDTH, SMALL_IMAGE_HEIGHT, false);
				ImageLoaderHelper.getInstance().displayImageSafely(holder.thumb1, article.extra.get(0));
				break;
			case 1:
				setImageSize(holder.thumb2, SMALL_IMAGE_WIDTH, SMALL_IMAGE_HEIGHT, false);
				ImageLoaderHelper.getInstance().displayImageSafely(holder.thumb2, article.extra.get(1));
				break;
			case 2:
				setImageSize(holder.thumb3, SMALL_IMAGE_WIDTH, SMALL_IMAGE_HEIGHT, false);
				ImageLoaderHelper.getInstance().displayImageSafely(holder.thumb3, article.extra.get(2));
				break;
			default:
				break;
			}
		}
		// Clearing the unused views stops a recycled row from showing pictures of the article it
		// held before.
		ImageView[] thumbs = { holder.thumb1, holder.thumb2, holder.thumb3 };
		for (int i = iCount; i < thumbs.length; i++) {
			thumbs[i].setImageDrawable(null);
		}

		holder.title.setText(article.title);
		// The title's selected state reflects is_read, and setItemClick sets it when the row is
		// clicked.
		holder.title.setSelected(article.is_read);

		holder.accountName.setText(article.account_name);
		holder.videoIcon.setVisibility(article.isVideo() ? View.VISIBLE : View.GONE);
		holder.readCount.setText(App.getAppString(R.string.read_count_value, article.read_num));

		bindItemCommon(childType, v, holder.flagText, holder.itemSort, holder.title, holder.inviteTime, holder.deleteItem, groupPosition, childPosition, article);

		setItemClick(groupPosition, childPosition, v, holder.title, holder.readCount);

		bindEmpty(holder.moreLayout, article);
	}

	/**
	 * Sizes an ImageView from the screen width less item padding, keeping the given aspect ratio.
	 * With screen true the full width is used and the 30dp margin is dropped. For example, a 1080
	 * screen with 60 padding gives w = 1020, and 991x392 then gives h = (int)(1020 / 991 * 392) =
	 * 403.
	 */
	private void setImageSize(ImageView iv, float width, float height, boolean screen) {
		Resources res = App.getAppResources();
		final int padding = (int) (res.getDimension(R.dimen.item_left_padding) + res.getDimension(R.dimen.item_right_padding));
		final int marginLayout = !screen ? UnitUtils.dpToPx(App.getAppContext(), 30F) : 0;
		// The cast covers the whole difference, then integer division splits it into thirds for
		// small images. Suppose App.screenWidth is 1080, padding 60 and the 30dp margin is 90. Then
		// w = 930 / 3 = 310.
		final int w = (int) (App.screenWidth - padding - marginLayout) / (screen ? 1 : 3);
		// The height keeps the width-to-height ratio of the design size. With w = 310 and 154x106,
		// h = (int)(310 / 154 * 106) = 213.
		final int h = (int) (w / width * height);
		// The view must already have layout params from its inflated layout, because they are
		// edited in place.
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		lp.width = w;
		lp.height = h;
		iv.requestLayout();
	}

	/**
	 * Binds a one-thumbnail row with the same text fields and common setup as the image-set row.
	 */
	private void bindSingleImage(int childType, int groupPosition, int childPosition, View v, HomeListAdapter.ViewHolder holder) {

		Article article = getChildItem(groupPosition, childPosition);

		setImageSize(holder.thumb, SMALL_IMAGE_WIDTH, SMALL_IMAGE_HEIGHT, false);
		ImageLoaderHelper.getInstance().displayImageSafely(holder.thumb, article.thumb);

		holder.title.setText(article.title);
		holder.title.setSelected(article.is_read);

		holder.accountName.setText(article.account_name);
		holder.videoIcon.setVisibility(article.isVideo() ? View.VISIBLE : View.GONE);
		holder.readCount.setText(App.getAppString(R.string.read_count_value, article.read_num));

		bindItemCommon(childType, v, holder.flagText, holder.itemSort, holder.title, holder.inviteTime, holder.deleteItem, groupPosition, childPosition, article);

		setItemClick(groupPosition, childPosition, v, holder.title, holder.readCount);

		bindEmpty(holder.itemLayout, article);
	}

	private void bindEmpty(ViewGroup viewGroup, Article article) {
	}

	/**
	 * Binds a title-only row. The delete icon is hidden but still gets a dislike handler.
	 */
	private void bindNoImage(View v, int groupPosition, int childPosition) {
		NoImageHolder holder = (NoImageHolder) v.getTag();
		final Article article = getChildItem(groupPosition, childPosition);
		holder.title.setText(article.title);
		holder.accountName.setText(article.account_name);
		setItemClick(groupPosition, childPosition, v, holder.title, null);
		holder.deleteItem.setVisibility(View.GONE);
		holder.deleteItem.setOnClickListener(anchor -> showDislikePopup(v, anchor, groupPosition, childPosition, article));
		bindEmpty(holder.layout, article);
	}

	/**
	 * Binds a small-image ad row. It shows description instead of title and source instead of
	 * account name, and it reports a show event whenever it is bound.
	 */
	private void bindAd(View v, int groupPosition, int childPosition) {
		AdHolder holder = (AdHolder) v.getTag();

		final Article article = getChildItem(groupPosition, childPosition);

		holder.title.setText(article.description);
		setImageSize(holder.thumb, SMALL_IMAGE_WIDTH, SMALL_IMAGE_HEIGHT, false);
		ImageLoaderHelper.getInstance().displayImageSafely(holder.thumb, article.thumb);
		holder.spreadLabel.setText(article.ad_label);
		holder.spreadLabel.setVisibility(TextUtils.isEmpty(article.ad_label) ? View.GONE : View.VISIBLE);
		holder.accountName.setText(article.source);
		holder.deleteItem.setVisibility(View.GONE);

		setItemClick(groupPosition, childPosition, v, holder.title, null);

		// Runs on every bind, so scrolling a row back into view reports it again.
		ServerUtils.reportAdEvent(6, "show", 1, article.ad_id);
	}

	/**
	 * Binds type 1 rows as a big ad with a full-width image, label, source and dislike handler.
	 * Unlike bindBigImage, it does not call bindItemCommon, so the delete icon keeps the
	 * visibility the layout gives it.
	 */
	private void bindBigAd(View v, int groupPosition, int childPosition) {
		BigImageHolder holder = (BigImageHolder) v.getTag();

		final Article article = getChildItem(groupPosition, childPosition);

		holder.title.setText(article.title);
		setImageSize(holder.thumb, BIG_IMAGE_WIDTH, BIG_IMAGE_HEIGHT, true);
		ImageLoaderHelper.getInstance().displayImage(holder.thumb, article.thumb);
		holder.spreadLabel.setText(article.ad_label);
		holder.spreadLabel.setVisibility(TextUtils.isEmpty(article.ad_label) ? View.GONE : View.VISIBLE);
		holder.accountName.setText(article.source);

		holder.deleteItem.setOnClickListener(anchor -> showDislikePopup(v, anchor, groupPosition, childPosition, article));

		setItemClick(groupPosition, childPosition, v, holder.title, null);

		ServerUtils.reportAdEvent(6, "show", 1, article.ad_id);
	}

	/**
	 * Binds type 5 rows as a full-width article with label, video icon, account name and read
	 * count, then applies the common setup and the row click.
	 */
	private void bindBigImage(int childType, View convertView, int groupPosition, int childPosition) {
		final BigImageHolder holder = (BigImageHolder) convertView.getTag();
		final Article article = getChildItem(groupPosition, childPosition);

		holder.title.setText(article.title);

		setImageSize(holder.thumb, BIG_IMAGE_WIDTH, BIG_IMAGE_HEIGHT, true);
		ImageLoaderHelper.getInstance().displayImage(holder.thumb, article.thumb);

		holder.spreadLabel.setText(article.ad_label);
		holder.videoIcon.setVisibility(article.isVideo() ? View.VISIBLE : View.GONE);
		holder.spreadLabel.setVisibility(TextUtils.isEmpty(article.ad_label) ? View.GONE : View.VISIBLE);
		holder.accountName.setText(article.account_name);
		holder.readCount.setText(article.read_num);
		holder.deleteItem.setOnClickListener(v -> {
			showDislikePopup(convertView, v, groupPosition, childPosition, article);
		});
		bindItemCommon(childType, convertView, holder.flagText, holder.itemSort, holder.title, holder.inviteTime, holder.deleteItem, groupPosition, childPosition, article);

		setItemClick(groupPosition, childPosition, convertView, holder.title, holder.readCount);

		bindEmpty(holder.bigLayout, article);
	}

	/**
	 * Shared setup for article rows. It hides the sort label, shows a relative time only for types
	 * 4 and 5, and makes the delete icon visible with the dislike handler and the article_delete
	 * image.
	 */
	private void bindItemCommon(int childType, View view, TextView flagText, TextView itemSort, TextView titleView, TextView timeView, ImageView deleteItem, int groupPosition,
			int childPosition, Article article) {

		itemSort.setVisibility(View.GONE);
		// Only child types 4 and 5 show the time. INVISIBLE elsewhere keeps its space in the layout.
		if (TYPE_BIG_IMAGE_ALT == childType || TYPE_MORE_IMAGE == childType) {
			timeView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(article.input_time)) {
				// input_time is parsed as a long. A value such as "abc" leaves 0, which sets empty
				// time text instead of calling DateUtils.getTimeAgo.
				long timestamp = 0;
				try {
					timestamp = Long.valueOf(article.input_time);
				} catch (NumberFormatException e) {
				}
				timeView.setText(0 == timestamp ? null : DateUtils.getTimeAgo(timestamp));
			}
		} else {
			timeView.setVisibility(View.INVISIBLE);
		}
		deleteItem.setVisibility(View.VISIBLE);
		deleteItem.setOnClickListener(v -> showDislikePopup(view, v, groupPosition, childPosition, article));
		deleteItem.setImageResource(R.drawable.article_delete);
	}

	/**
	 * Wraps the click in OnDelayedClickListener. The article is looked up again by position at
	 * click time, so the click acts on whatever article sits at that position then.
	 */
	private void setItemClick(int groupPosition, int childPosition, View contentView, TextView titleView, TextView readCountView) {

		contentView.setOnClickListener(new OnDelayedClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Article curArticle = getChildItem(groupPosition, childPosition);

				if (null == articleClickListener || null == curArticle) {
					return;
				}

				// The clone carries is_read and the stripped title to the database and the
				// listener. The list's own article only gets is_read, so it keeps its em tags for
				// display.
				final Article article = curArticle.clone();
				curArticle.is_read = true;
				article.is_read = true;

				if (null != titleView) {
					titleView.setSelected(article.is_read);
				}
				// 去掉标题中的<em>高亮标签
				article.title = article.title.replaceAll("</?em>", "");
				// Writes the read clone to MyTable.CONTENT_URI_HOTSPOT. It first updates the row
				// matching its a and id, then sets a to "-1" and inserts a further record.
				RunUtils.execute(new Runnable() {

					@Override
					public void run() {

						ContentResolver resolver = App.getAppContentResolver();
						resolver.update(MyTable.CONTENT_URI_HOTSPOT, article.getContentValues(), "a=? and id=?", new String[] { article.a, article.id });
						// The update matches on the clone's original a value, so a must only
						// change after it.
						article.a = "-1";
						resolver.insert(MyTable.CONTENT_URI_HOTSPOT, article.getContentValues());
					}
				});
				articleClickListener.onArticleClick(v, article);
			}
		}));
	}

	/**
	 * Opens the dislike popup to the left of the anchor, at the anchor's screen x minus the popup
	 * width plus 10dp, with y at the anchor's top. For example, x 900, width 300 and 10dp = 30px
	 * place it at 630. Choosing an option dismisses the popup and passes the row view, not the
	 * anchor, to onDislike.
	 */
	private void showDislikePopup(View item, View attachedView, int groupPosition, int childPosition, Article article) {

		final String title = App.getAppString(R.string.not_like);
		final DislikePopupWindow popupWindow = new DislikePopupWindow(inflater.getContext(), title);
		popupWindow.setOnClickLitener((View v) -> {
			popupWindow.dismiss();
			if (null != articleClickListener) {
				articleClickListener.onDislike(item, groupPosition, childPosition, article);
			}
		});
		final Context context = App.getAppContext();
		final int popupWidth = popupWindow.getWidth();
		final int margin = UnitUtils.dpToPx(context, 10F);
		int location[] = new int[2];

		attachedView.getLocationOnScreen(location);

		final int itemType = article.item_type;
		popupWindow.showAtLocation(attachedView, Gravity.NO_GRAVITY, location[0] - popupWidth + margin, location[1]);
		popupWindow.showAtLocation(attachedView, Gravity.NO_GRAVITY, location[0] - popupWidth + margin, location[1]);

	}

	/**
	 * Binds a promoted-app row. It sets the title, app name, image (full width when bigImage,
	 * rounded otherwise) and label, then the button state, click handling, download callback and a
	 * show report.
	 */
	private void bindSpread(View v, int groupPosition, int childPosition, boolean bigImage) {
		final SpreadHolder holder = (SpreadHolder) v.getTag();
		final Article article = getChildItem(groupPosition, childPosition);

		holder.title.setText(article.title);
		holder.appName.setText(article.app_name);
		if (bigImage) {
			setImageSize(holder.thumb, BIG_IMAGE_WIDTH, BIG_IMAGE_HEIGHT, true);
			ImageLoaderHelper.getInstance().displayImage(holder.thumb, article.thumb);
		} else {
			ImageLoaderHelper.getInstance().displayRoundedImage(holder.thumb, article.thumb);
		}
		holder.accountName.setText(article.source);
		holder.spreadLabel.setText(article.ad_label);
		holder.spreadLabel.setVisibility(TextUtils.isEmpty(article.ad_label) ? View.GONE : View.VISIBLE);
		holder.deleteItem.setVisibility(View.GONE);

		holder.deleteItem.setOnClickListener(anchor -> showDislikePopup(v, anchor, groupPosition, childPosition, article));

		final boolean isAppInstalled = PackageUtils.isInstalled(article.pkg);
		// This is the APK path for the download URL. getWkdFile below gives the path of the
		// unfinished file for the same URL.
		final File downloadFile = DownManager.getApkFile(article.download_url);
		// Order matters: installed beats an active download, which beats a finished file, which
		// beats a partial file. An active download is looked up in DownSerivce.downInfos by ad_id.
		if (PackageUtils.isInstalled(article.pkg)) {
			holder.downloadApp.setText(R.string.open);
		} else if (null != DownSerivce.downInfos && null != DownSerivce.downInfos.get(JsonUtils.parseInt(article.ad_id))) {
			setDownloadState(holder, true);
			holder.downStatus.setText(R.string.now_downloading);
			holder.downloadApp.setText(R.string.down_parse);

			Loger.debug("handler:" + DownSerivce.downInfos.size());

			DownInfo info = DownSerivce.downInfos.get(JsonUtils.parseInt(article.ad_id));
			Loger.debug("正在下载:" + article.ad_id + " current:" + info.currentBytes + " total:" + info.totalBytes);
			if (null != info && 0 != info.totalBytes && 0 != info.currentBytes) {
				// Multiplying by 1F avoids integer division. For example, currentBytes = 512 and
				// totalBytes = 2048 give 0.25 * 100 = 25.
				holder.progressBar.setProgress((int) (info.currentBytes * 1F / info.totalBytes * 100F));
				holder.downRate.setText(FileUtils.formatFileSize(info.currentBytes) + "/" + FileUtils.formatFileSize(info.totalBytes));
			} else {
				holder.progressBar.setProgress(0);
			}

		} else if (downloadFile.exists()) {
			Loger.debug("本地文件存在");
			holder.downloadApp.setText(R.string.just_install_app);
		} else if (DownManager.getWkdFile(article.download_url).exists()) {
			Loger.debug("文件未下载完");
			setDownloadState(holder, true);
			holder.downloadApp.setText(R.string.down_continue);
		} else {
			Loger.debug("没有下载");
			setDownloadState(holder, false);
			holder.downloadApp.setText(App.getAppString(isAppInstalled ? R.string.already_install : R.string.just_download_app));
		}

		// The button and the whole row share one listener. Installed apps go to launchPackage;
		// the rest start a download.
		if (isAppInstalled) {
			OnClickListener installClickListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					PackageUtils.launchPackage(article.pkg);
				}
			};
			holder.downloadApp.setOnClickListener(installClickListener);
			v.setOnClickListener(installClickListener);
		} else {
			final OnClickListener downLoadListener = createDownloadClickListener(article, holder);
			holder.downloadApp.setOnClickListener(downLoadListener);
			v.setOnClickListener(downLoadListener);
		}

		// This does nothing unless DownSerivce.downInfos holds an entry for this ad_id.
		bindDownloadListener(holder, groupPosition, childPosition, article);

		// Reported on every bind, as in the other ad rows.
		ServerUtils.reportAdEvent(6, "show", 1, article.ad_id);
	}

	/**
	 * Replaces the callback of the running download for this ad_id with one tied to this holder
	 * and position, so the row bound last receives the updates. Only onProgress looks the row up
	 * through listView; the other callbacks write to the captured holder directly.
	 */
	private void bindDownloadListener(final SpreadHolder holder, final int groupPosition, final int childPosition, final Article article) {
		if (null == DownSerivce.downInfos) {
			return;
		}
		DownInfo info = DownSerivce.downInfos.get(JsonUtils.parseInt(article.ad_id));
		if (null == info) {
			return;
		} else {
			info.callback = new OkDownloadEnqueueListener() {

				@Override
				public void onStart(int code) {
					downloadStarted = true;
					setDownloadState(holder, true);
					holder.downStatus.setText(R.string.now_downloading);
					holder.downloadApp.setText(R.string.down_parse);
				}

				@Override
				public void onProgress(int progress, long current, long total) {

					// Only a row inside the visible range is updated. The child index is the flat
					// position minus the first visible position plus the header count. For
					// example, first visible 5, one header and flat position 7 select child 3.
					int offset = listView.getHeaderViewsCount();

					long pos = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
					int flatPos = listView.getFlatListPosition(pos);
					if ((listView.getFirstVisiblePosition() - offset) <= flatPos && flatPos <= listView.getLastVisiblePosition()) {
						View v = listView.getChildAt(flatPos - listView.getFirstVisiblePosition() + offset);
						if (null != v) {
							Object tag = v.getTag();
							// The tag check avoids writing into a row of another type that now
							// fills that slot.
							if (tag instanceof SpreadHolder) {
								SpreadHolder holder = (SpreadHolder) tag;
								// When total or progress is zero, the bar and rate text stay as
								// they are.
								if (0 != total && 0 != progress) {
									holder.progressBar.setProgress(progress);

									holder.downRate.setText(FileUtils.formatFileSize(current) + "/" + FileUtils.formatFileSize(total));
								}
							}
						}
					}

				}

				@Override
				public void onResume() {
					downloadStarted = true;
					setDownloadState(holder, true);
					holder.downStatus.setText(R.string.now_downloading);
					holder.downloadApp.setText(R.string.down_parse);
				}

				@Override
				public void onPause() {

					// Posting runs these text changes from the button's message queue on the UI
					// thread, unlike the other callbacks, which write directly.
					holder.downloadApp.post(() -> {
						holder.downloadApp.setText(R.string.down_continue);
						holder.downStatus.setText(R.string.down_parse);
					});

				}

				@Override
				public void onFinish() {
					setDownloadState(holder, false);
					holder.downloadApp.setText(R.string.just_install_app);
				}

				@Override
				public void onCancel() {
					setDownloadState(holder, false);
				}

				@Override
				public void onError(OkDownloadError downloadError) {
					setDownloadState(holder, false);
				}
			};
		}
	}

	/**
	 * Shows an operation mark: the text of op_mark in the color op_mark_icolor, and an icon loaded
	 * from op_mark_iurl. Each part is hidden when its field is empty.
	 */
	private void bindOpMark(ImageView mark, TextView mark_text, Article article) {
		if (!TextUtils.isEmpty(article.op_mark)) {
			mark_text.setVisibility(View.VISIBLE);
			int textColor = Color.GRAY;
			try {
				// A missing or unparsable color falls back to gray. For example, "#FF0000" gives
				// red text, while "red?" throws and leaves gray.
				textColor = Color.parseColor(article.op_mark_icolor);
			} catch (Exception e) {
			}
			mark_text.setTextColor(textColor);
			mark_text.setText(article.op_mark);
		} else {
			mark_text.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(article.op_mark_iurl)) {
			mark.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getInstance().displayImage(mark, article.op_mark_iurl);
		} else {
			mark.setVisibility(View.GONE);
		}
	}

	/**
	 * Both the button and the row use this listener. It flags downloadStarted and starts the
	 * download.
	 */
	private OnClickListener createDownloadClickListener(final Article article, final SpreadHolder holder) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				downloadStarted = true;
				startSpreadDownload(article);
			}
		};
	}

	/**
	 * Switches a promoted-app row between the download look and the idle look. Downloading shows
	 * the progress bar, rate and status and hides the hot label. Idle hides them, shows the label
	 * and clears the status, rate and progress, so a recycled row starts blank.
	 */
	private void setDownloadState(SpreadHolder holder, boolean downloading) {

		if (!downloading) {

			holder.downStatus.setText(null);
			holder.downRate.setText(null);
			holder.progressBar.setProgress(0);
		}
		holder.downloadApp.setSelected(downloading);

		holder.hotLabel.setVisibility(downloading ? View.GONE : View.VISIBLE);
		holder.progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
		holder.downRate.setVisibility(downloading ? View.VISIBLE : View.GONE);
		holder.downStatus.setVisibility(!downloading ? View.GONE : View.VISIBLE);
	}

	/**
	 * Builds a SpreadApp from the article, with the parsed ad_id as id and from set to 6, and asks
	 * DownManager to start it.
	 */
	private void startSpreadDownload(final Article article) {
		SpreadApp spreadApp = new SpreadApp();
		spreadApp.id = JsonUtils.parseInt(article.ad_id);
		spreadApp.url = article.download_url;
		spreadApp.pkg = article.pkg;
		spreadApp.image = article.thumb;
		spreadApp.title = article.title;
		spreadApp.description = article.description;
		spreadApp.from = 6;

		DownManager.startDownload(inflater.getContext(), spreadApp);

		// The unfinished-file check runs after startDownload, and a click is reported only when
		// that file is absent at that point.
		boolean hasPartialFile = DownManager.getWkdFile(article.download_url).exists();
		if (!hasPartialFile) {
			ServerUtils.reportAdEvent(6, "click", 1, article.ad_id);
		}
	}

	/**
	 * Returns the article's item_type as it is, so the value must lie in 0 to 8 to match
	 * getChildTypeCount.
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition).item_type;
	}

	/**
	 * Flattens the getDoc list of every non-null group, in group order, into a new list. The list
	 * holds the adapter's own Article objects, so changing a count through it changes the
	 * adapter's data.
	 */
	public List<Article> getArticles() {

		List<Article> articles = new ArrayList<>();
		for (int g = 0; g < getGroupCount(); g++) {
			if (null != getGroupItem(g)) {
				articles.addAll(getGroupItem(g).getDoc());
			}
		}
		return articles;
	}

	/**
	 * 提交数据
	 */
	public void submitCollectedArticles() {

		// Sends "id-count" pairs for articles that have an id and a positive count, 50 per
		// request, and resets each sent count to 0. Pairs are joined with commas, and the trailing
		// comma is removed before sending. For example, 120 such articles produce requests of 50,
		// 50 and 20.
		List<Article> articles = getArticles();
		if (!articles.isEmpty()) {
			int size = articles.size();
			StringBuilder sb = new StringBuilder();
			int LIMIT_SIZE = 50;
			int count = 0;
			for (int i = 0; i < size; i++) {
				Article article = articles.get(i);
				if (!TextUtils.isEmpty(article.id) && 0 < article.count) {
					count++;
					sb.append(article.id + "-" + article.count + ",");
					article.count = 0;

					// Reaching 50 pairs sends the batch and starts a new one.
					if (LIMIT_SIZE <= count) {
						sb.deleteCharAt(sb.length() - 1);
						Loger.debug("提交结果:" + sb.toString());
						HttpManager.request(null, "article_collect", (HttpManager.ResponseParamsListener) null, sb.toString(), source);
						sb.delete(0, sb.length());
						count = 0;
					}
				}
			}
			// Sends the pairs that remain. When the total is an exact multiple of 50, the builder
			// is empty and nothing more is sent.
			if (0 != sb.length()) {
				sb.deleteCharAt(sb.length() - 1);
				Loger.debug("提交结果:" + sb.toString());
				HttpManager.request(null, "article_collect", (HttpManager.ResponseParamsListener) null, sb.toString(), source);
			}
		}
	}

	/**
	 * True once a download click, start or resume has happened through this adapter. Only true is
	 * ever assigned to it.
	 */
	public boolean isDownloadStarted() {
		return downloadStarted;
	}

	/**
	 * Without a listener, row clicks return before marking anything read, and dislike choices only
	 * dismiss the popup.
	 */
	public void setOnArticleClickListener(OnArticleClickListener listener) {
		this.articleClickListener = listener;
	}
}
