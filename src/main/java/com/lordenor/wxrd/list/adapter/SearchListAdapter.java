/*
 * Adapts a list of SearchInfo search results into rows of several layouts: text, multi-image and
 * big-image articles, plain rows, a related-channel block and a hot-search block. getItemViewType
 * turns each item's item_type into a view type, createView inflates the matching layout with its
 * holder, and bindView casts the view's tag back to that holder and hands it to a per-type bind
 * method. Article rows share keyword highlighting of <em> tags, divider placement and a click
 * handler that marks the article read, writes it through the content resolver and reports it to
 * the registered OnArticleClickListener. Delete buttons open a dislike popup that reports back
 * through the same listener.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.callerio.core.control.util.DateUtils;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.core.listener.Task;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.ChannelsInfo;
import com.lordenor.wxrd.bean.SearchInfo;
import com.lordenor.wxrd.db.MyTable;
import com.lordenor.wxrd.listener.OnDelayedClickListener;
import com.lordenor.wxrd.ui.menu.DislikePopupWindow;
import com.lordenor.wxrd.util.ArticleThumbUtils;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.TextFontUtils;
import com.lordenor.wxrd.widget.DivideLinearLayout;
import com.lordenor.wxrd.widget.DivideRelativeLayout;
import com.lordenor.wxrd.widget.DivideTextView;
import com.lordenor.wxrd.widget.FlagTextView;
import com.lordenor.wxrd.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class SearchListAdapter extends MyBaseAdapter<SearchInfo> {
    private static final int TYPE_ARTICLE_TEXT = 0;
    private static final int TYPE_ARTICLE_MORE_IMAGE = 1;
    private static final int TYPE_ARTICLE_BIG_IMAGE = 2;
    /**
     * TYPE_ARTICLE_OTHER and TYPE_ARTICLE_PLAIN share the value 3, so the TYPE_ARTICLE_OTHER cases
     * in bindView and createView also serve the types that getItemViewType clamps to
     * TYPE_ARTICLE_PLAIN.
     */
    private static final int TYPE_ARTICLE_OTHER = 3;
    private static final int TYPE_ARTICLE_PLAIN = 3;
    private static final int TYPE_CHANNEL_SEARCH = 4;
    private static final int TYPE_HOT_SEARCH = 5;
    /**
     * The ad types 6 to 11 have no case in bindView or createView, so rows with these view types
     * fall to the default no-image layout.
     */
    public static final int TYPE_AD_GROUP_PIC = 6;
    public static final int TYPE_AD_SMALL_PIC = 7;
    public static final int TYPE_AD_LARGE_PIC = 8;
    public static final int TYPE_AD_VIDEO = 9;
    public static final int TYPE_AD_HOT_CHANNEL = 10;
    public static final int TYPE_AD_TEXT = 11;
    /**
     * Also returned by getViewTypeCount, so the view types accepted as they are run from 0 to 11.
     */
    private static final int TYPE_AD_INFO_FLOW = 12;
    // offset subtracted from item_type to get the view type
    private static final int TYPE_LOCAL_ARTICLE = 3;

    /**
     * Null when the two-argument constructor is used.
     */
    private final ListView listView;
    private OnArticleClickListener itemClickListener;
    /**
     * Scratch list that highlightTitle clears and refills on every call with the keywords found in
     * one title.
     */
    private final ArrayList<String> matchedKeywords;
    private final Pattern highlightPattern;

    /**
     * Callbacks to the screen hosting the list; onChannelClick receives a channel's name as
     * cateId, and onArticleDislike receives the row view and the adapter position of the disliked
     * article.
     */
    public interface OnArticleClickListener {
        void onChannelClick(View view, String cateId);
        void onArticleClick(View view, Article article);
        void onArticleDislike(View view, int position, Article article);
    }

    public static class BaseHolder {
        @ID(id = R.id.tv_article_title)
        TextView titleView;
        @ID(id = R.id.iv_article_thumb)
        ImageView thumbView;
        @ID(id = R.id.tv_item_sort)
        TextView sortView;
        @ID(id = R.id.tv_article_flag)
        TextView flagView;
        @ID(id = R.id.tv_spread_label)
        TextView spreadLabelView;
        @ID(id = R.id.tv_account_name)
        TextView accountNameView;
        @ID(id = R.id.tv_read_count)
        TextView readCountView;
        @ID(id = R.id.tv_invite_time)
        TextView inviteTimeView;
        @ID(id = R.id.iv_delete_item)
        ImageView deleteButton;
    }

    /**
     * Same as ViewHolder except that its divider container is a DivideLinearLayout, which is why
     * applyDivider checks for both divider layout classes.
     */
    public static class BigImageHolder extends BaseHolder {
        @ID(id = R.id.iv_article_video)
        ImageView videoIcon;
        @ID(id = R.id.list_container)
        DivideLinearLayout dividerContainer;
    }

    public static class ViewHolder extends BaseHolder {
        @ID(id = R.id.iv_article_video)
        ImageView videoIcon;
        @ID(id = R.id.list_container)
        DivideRelativeLayout dividerContainer;
    }

    public static class MoreImageViewHolder extends BaseHolder {
        @ID(id = R.id.iv_article_video)
        ImageView videoIcon;
        @ID(id = R.id.iv_article_thumb1)
        ImageView thumb1;
        @ID(id = R.id.iv_article_thumb2)
        ImageView thumb2;
        @ID(id = R.id.iv_article_thumb3)
        ImageView thumb3;
        @ID(id = R.id.list_container)
        DivideRelativeLayout dividerContainer;
    }

    /**
     * Holder for the plain article layout; it does not extend BaseHolder and has no thumbnail,
     * read count or time view.
     */
    public static class NoImageHolder {
        @ID(id = R.id.tv_item_sort)
        TextView sortView;
        @ID(id = R.id.tv_article_title)
        TextView titleView;
        @ID(id = R.id.tv_article_flag)
        TextView flagView;
        @ID(id = R.id.tv_account_name)
        TextView accountNameView;
        @ID(id = R.id.list_container)
        DivideLinearLayout dividerContainer;
        @ID(id = R.id.iv_delete_item)
        ImageView deleteButton;
    }

    /**
     * Six fixed channel slots plus a title; bindHotSearch fills at most six channels.
     */
    public static class HotSearchHolder {

        @ID(id = R.id.cv_search_item1)
        FlagTextView item1;

        @ID(id = R.id.cv_search_item2)
        FlagTextView item2;

        @ID(id = R.id.cv_search_item3)
        FlagTextView item3;

        @ID(id = R.id.cv_search_item4)
        FlagTextView item4;

        @ID(id = R.id.cv_search_item5)
        FlagTextView item5;

        @ID(id = R.id.cv_search_item6)
        FlagTextView item6;

        @ID(id = R.id.tv_hot_search_title)
        TextView titleView;



    }

    /**
     * Holds the block description, an optional search hint and the container that receives one
     * child view per channel.
     */
    public static class ChannelItemHolder {
        @ID(id = R.id.layout)
        LinearLayout channelContainer;
        @ID(id = R.id.dt_decription)
        DivideTextView descriptionView;
        @ID(id = R.id.tv_show_hint )
        TextView searchHintView;
    }

    public SearchListAdapter(Context context, ArrayList<SearchInfo> infos) {
        this(context, infos, null);
    }

    public SearchListAdapter(Context context, ArrayList<SearchInfo> infos, ListView listView) {
        super(context, infos);
        this.listView = listView;
        this.matchedKeywords = new ArrayList<>();
        // Non-greedy and case-insensitive, so each <em>...</em> pair in a title yields its own
        // keyword: "a <EM>b</EM> c <em>d</em>" gives b and d.
        this.highlightPattern = Pattern.compile("<em>(.*?)</em>", Pattern.CASE_INSENSITIVE);
    }

    /**
     * Reports 12 view types; getItemViewType clamps any value at or above this count.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_AD_INFO_FLOW;
    }

    /**
     * The view type is item_type minus 3: item_type 7 gives 4 (channel block), 8 gives 5 (hot
     * search), and 20 gives 17, which is at or above 12 and becomes TYPE_ARTICLE_PLAIN.
     */
    @Override
    public int getItemViewType(int position) {
        SearchInfo searchInfo = getItem(position);
        int type;
        if(searchInfo == null){
            // Views for null items are not recycled.
            type = IGNORE_ITEM_VIEW_TYPE;
        }else {
            type = getItem(position).item_type - TYPE_LOCAL_ARTICLE;
            if (type >= getViewTypeCount()) {
                type = TYPE_ARTICLE_PLAIN;
            }
        }
        return type;
    }

    /**
     * Casts item.getTag() to the holder that createView attached for the same type, so the cases
     * here and in createView must stay matched; types without a case, the ad types among them,
     * bind as plain rows.
     */
    @Override
    public void bindView(int type, int position, View item, ViewGroup container) {
        switch (type) {
            case TYPE_ARTICLE_TEXT: {
                bindArticleItem(type, position, item, (ViewHolder) item.getTag());
                break;
            }
            case TYPE_ARTICLE_MORE_IMAGE: {
                bindMoreImageItem(type, position, item, (MoreImageViewHolder) item.getTag());
                break;
            }
            case TYPE_ARTICLE_BIG_IMAGE: {
                bindBigImageItem(type, item, position);
                break;
            }
            case TYPE_ARTICLE_OTHER: {
                bindNoImageItem(item, position);
                break;
            }
            case TYPE_CHANNEL_SEARCH: {
                bindChannelItem(item, position);
                break;
            }
            case TYPE_HOT_SEARCH: {
                bindHotSearch(item, position);
                break;
            }

           default:
                bindNoImageItem(item, position);
                break;
        }
    }

    /**
     * Each case inflates a layout together with a fresh holder; the holder class chosen here is
     * the one bindView later casts the tag to.
     */
    @Override
    public View createView(int type, int position, View convertView, ViewGroup container) {
        View itemView;
        switch (type) {
            case TYPE_ARTICLE_TEXT: {
                itemView = createItemViewWithInit(container, R.layout.item_articlelist, new ViewHolder(), true);
                break;
            }
            case TYPE_ARTICLE_MORE_IMAGE: {
                itemView = createItemViewWithInit(container, R.layout.item_articlelist_moreimage, new MoreImageViewHolder(), true);
                break;
            }
            case TYPE_ARTICLE_BIG_IMAGE: {
                itemView = createItemViewWithInit(container, R.layout.item_articlelist_big, new BigImageHolder(), true);
                break;
            }
            //普通文章
            case TYPE_ARTICLE_OTHER: {
                itemView = createItemView(container, R.layout.item_article_other, new NoImageHolder());
                break;
            }

            case TYPE_CHANNEL_SEARCH: {
                itemView = createItemView(container, R.layout.relevant_channel_search_item, new ChannelItemHolder());
                break;
            }

            case TYPE_HOT_SEARCH: {
                itemView = createItemView(container, R.layout.recently_hot_search_item, new HotSearchHolder());
                break;
            }

            default:
                itemView = createItemView(container, R.layout.item_article_other, new NoImageHolder());
                break;
        }
        return itemView;
    }

    /**
     * Shows one slot per channel, up to six, and hides the rest; a channel whose tag is "hot" gets
     * a flag image.
     */
    private void bindHotSearch(View item,int position) {

        HotSearchHolder holder = (HotSearchHolder) item.getTag();
        SearchInfo info = getItem(position);
        holder.titleView.setText(info.decription);
        FlagTextView[] views = new FlagTextView[]{
                holder.item1,holder.item2,holder.item3,holder.item4,holder.item5,holder.item6
        };
        List<ChannelsInfo> infos = info.channels;
        int len = infos ==null ?0:infos.size();
        for (int i = 0; i < 6 ; i++) {
            if(i<len){
                final ChannelsInfo channelsInfo = infos.get(i);
                FlagTextView flagTextView = views[i];
                flagTextView.setVisibility(View.VISIBLE);
                flagTextView.setText(channelsInfo.name);
                flagTextView.setOnClickListener(v->{
                    onHotSearchClick(channelsInfo,v);
                });

                if("hot".equals(channelsInfo.tag)){
                    flagTextView.setFlagRes(R.drawable.seacher_hot);
                }else{
                    // Clearing is needed because the slot views are reused for other items and
                    // would otherwise keep an earlier flag.
                    flagTextView.clearFlagRes();
                }

            }else if(i == len && len%2 !=0) {
                views[i].setVisibility(View.INVISIBLE);
            }else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    private void onHotSearchClick(ChannelsInfo info,View v) {
        if (itemClickListener != null)
            itemClickListener.onChannelClick(v, info.name);
    }

    /**
     * Reuses the container's existing child views for the channels, inflating extra children when
     * there are more channels than children and hiding the surplus children when there are fewer.
     */
    private void bindChannelItem(View item,int position) {

        ChannelItemHolder holder = (ChannelItemHolder) item.getTag();
        final SearchInfo info = getItem(position);

        holder.descriptionView.setText(info.decription);

        if(info.show_search_bar){
            holder.searchHintView.setText(info.show_search_hint);
            holder.searchHintView.setVisibility(View.VISIBLE);
        }else{
            holder.searchHintView.setVisibility(View.GONE);
        }


        List<ChannelsInfo> channels = info.channels;
        int len = channels==null ? 0:channels.size();
        int childCount = holder.channelContainer.getChildCount() ;

        // Runs over the larger of the two counts: with 5 channels and 3 children, children 0 to 2
        // are rebound and two new views are inflated and appended; with 2 channels and 4 children,
        // children 0 and 1 are rebound and children 2 and 3 are set GONE.
        for (int i = 0; i < Math.max(len,childCount); i++) {
            if(len>=childCount){
                if( i < childCount){
                    View childView = holder.channelContainer.getChildAt(i);
                    bindChannelView(childView, channels.get(i),null);
                }else {
                    View childView = inflater.inflate(R.layout.channel_search_item, null);
                    // The task adds the new view to the container only after bindChannelView has
                    // filled it.
                    bindChannelView(childView, channels.get(i), (v) -> holder.channelContainer.addView(v));
                }
            }else{
                if( i < len){
                    View childView = holder.channelContainer.getChildAt(i);
                    bindChannelView(childView, channels.get(i), null);
                }else {
                    holder.channelContainer.getChildAt(i).setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Fills one channel view with name, sname and a rounded cover image and makes its click report
     * the channel name; task, when not null, then receives the bound view.
     */
    private void bindChannelView(View root, ChannelsInfo channelsInfo, Task<View> task){
        RoundCornerImageView channelRCImageView = root.findViewById(R.id.rc_cover);
        TextView channelName = root.findViewById(R.id.tv_title);
        TextView desc = root.findViewById(R.id.tv_read);
        channelName.setText(channelsInfo.name);
        desc.setText(channelsInfo.sname);
        ImageLoaderHelper.getInstance().displayRoundedImage(channelRCImageView,channelsInfo.pic);
        root.setOnClickListener(v->{
            onChannelItemClick(channelsInfo,v);
        });
        // Needed because bindChannelItem may have hidden this child while binding an earlier item
        // with fewer channels.
        root.setVisibility(View.VISIBLE);
        if(task!=null){
            task.run(root);
        }
    }


    private void onChannelItemClick(ChannelsInfo channelsInfo,View v) {
        if (itemClickListener != null)
            itemClickListener.onChannelClick(v, channelsInfo.name);
    }

    /**
     * Binds a plain article row: highlighted title, divider, account name and click handler; the
     * delete button is hidden but still opens the dislike popup. The item is read as an Article,
     * as in the other article bind methods.
     */
    private void bindNoImageItem(View item, int position) {
        NoImageHolder holder = (NoImageHolder) item.getTag();
        final Article article = getItem(position);
        highlightTitle(holder.titleView, article);
        applyDivider(holder.dividerContainer, position);
        holder.accountNameView.setText(article.account_name);
        setArticleClickListener(position, item, holder.titleView, null);
        holder.deleteButton.setVisibility(View.GONE);
        holder.deleteButton.setOnClickListener((v) -> {
            onNoImageDeleteClick(item, position, article, v);
        });
    }

    /**
     * Chooses the divider gravity by comparing this row's view type with the next row's; the last
     * row returns without any change.
     */
    private void applyDivider(ViewGroup container, int position) {
        int nextPos = position + 1;
        if (nextPos >= getCount()) return;
        int currentType = getItemViewType(position);
        int nextType = getItemViewType(nextPos);
        // Gravity 0 is used when the two types differ and either is above 3 (channel, hot search
        // or ad types): a text article (0) followed by a channel block (4) gets 0, while a text
        // article followed by a big-image article (2) gets 8.
        if (currentType != nextType && (currentType > TYPE_ARTICLE_PLAIN || nextType > TYPE_ARTICLE_PLAIN)) {
            if (container instanceof DivideRelativeLayout) {
                ((DivideRelativeLayout) container).setDivideGravity(0);
            }
            if (container instanceof DivideLinearLayout) {
                ((DivideLinearLayout) container).setDivideGravity(0);
            }
        } else {
            if (container instanceof DivideRelativeLayout) {
                ((DivideRelativeLayout) container).setDivideGravity(8);
            }
            if (container instanceof DivideLinearLayout) {
                ((DivideLinearLayout) container).setDivideGravity(8);
            }
        }
    }

    /**
     * Binds the text article row with one thumbnail; its type 0 makes bindArticleFooter hide the
     * time view.
     */
    private void bindArticleItem(int type, int position, View item, ViewHolder holder) {
        final Article article = getItem(position);
        ArticleThumbUtils.applyThumbSize(holder.thumbView, 216.0f, 141.0f, 1.0f);
        ImageLoaderHelper.getInstance().displayImageSafely(holder.thumbView, article.thumb);
        highlightTitle(holder.titleView, article);
        Timber.e("title is %s", article.title);
        // The selected state marks titles already read; the click handler sets it when the article
        // is opened.
        holder.titleView.setSelected(article.is_read);
        applyDivider(holder.dividerContainer, position);
        holder.accountNameView.setText(article.account_name);
        holder.videoIcon.setVisibility(isVideoArticle(article) ? View.VISIBLE : View.GONE);
        holder.readCountView.setText(App.getAppString(R.string.read_count_value, article.read_num));
        bindArticleFooter(type, item, holder.flagView, holder.sortView, holder.titleView, holder.inviteTimeView, holder.deleteButton, position, article);
        setArticleClickListener(position, item, holder.titleView, holder.readCountView);
    }

    /**
     * Binds the big-image row, which also shows the ad label, but only when that label is not
     * empty.
     */
    private void bindBigImageItem(int type, View item, int position) {
        BigImageHolder holder = (BigImageHolder) item.getTag();
        final Article article = getItem(position);
        highlightTitle(holder.titleView, article);
        applyDivider(holder.dividerContainer, position);
        ArticleThumbUtils.applyThumbSizeMode(holder.thumbView, 660.0f, 371.0f, true);
        ImageLoaderHelper.getInstance().displayImage(holder.thumbView, article.thumb);
        holder.spreadLabelView.setText(article.ad_label);
        holder.videoIcon.setVisibility(isVideoArticle(article) ? View.VISIBLE : View.GONE);
        holder.spreadLabelView.setVisibility(TextUtils.isEmpty(article.ad_label) ? View.GONE : View.VISIBLE);
        holder.accountNameView.setText(article.account_name);
        // read_num is set as it is here, while the text and multi-image rows format it through the
        // read_count_value string.
        holder.readCountView.setText(article.read_num);
        holder.deleteButton.setOnClickListener((v) -> {
            onBigImageDeleteClick(item, position, article, v);
        });
        bindArticleFooter(type, item, holder.flagView, holder.sortView, holder.titleView, holder.inviteTimeView, holder.deleteButton, position, article);
        setArticleClickListener(position, item, holder.titleView, holder.readCountView);
    }

    /**
     * Collects every text between <em> and </em> in the title, sets the title text, then has
     * TextFontUtils give the collected keywords the search_color and bold style. An empty title
     * leaves the view's text unchanged, and a title without tags is shown unstyled.
     */
    public void highlightTitle(TextView titleView, Article article) {
        if (TextUtils.isEmpty(article.title))
            return;
        Matcher matcher = highlightPattern.matcher(article.title);
        // Cleared first so that keywords from the previously bound title are not applied to this
        // one.
        matchedKeywords.clear();
        while (matcher.find()) {
            matchedKeywords.add(matcher.group(1));
        }
        if (!TextUtils.isEmpty(article.title))
            titleView.setText(article.title);
        if (!matchedKeywords.isEmpty())
            TextFontUtils.setColorAndStyleKeywords(titleView, App.getAppColor(R.color.search_color), Typeface.BOLD, matchedKeywords.toArray(new Object[matchedKeywords.size()]));
    }


    /**
     * Wraps the handler in OnDelayedClickListener; titleView may be null, in which case only the
     * article data is marked read.
     */
    private void setArticleClickListener(final int position, final View item, final TextView titleView, final TextView readCountView) {
        item.setOnClickListener(new OnDelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the article up again by position at click time, so the click acts on
                // whatever item holds that position then; a null article or a missing listener
                // ends the click with nothing changed.
                final Article article = getItem(position);
                if (null == itemClickListener || null == article) return;
                article.is_read = true;
                if (null != titleView) {
                    titleView.setSelected(true);
                }
                // Strips the <em> tags in memory before the write is queued, so the stored title
                // and the article passed to onArticleClick are plain text; later binds of this
                // item then find no keywords to highlight.
                article.title = article.title.replaceAll("</?em>", "");
                article.is_read = true;
                // The content resolver update and insert are made from this runnable handed to
                // RunUtils.execute, not inline in the click.
                RunUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        ContentResolver resolver = App.getAppContentResolver();
                        Uri uri = MyTable.CONTENT_URI_HOTSPOT;
                        // The update uses the article's current a value. The inserted copy with a
                        // set to "-1" is a clone, so the in-memory article keeps its a.
                        resolver.update(uri, article.getContentValues(), "a=? and id=?", new String[]{article.a, article.id});
                        final Article copy = article.clone();
                        copy.a = "-1";
                        resolver.insert(uri, copy.getContentValues());
                    }
                });
                itemClickListener.onArticleClick(v, article);
            }
        }));
    }

    /**
     * Shared footer setup for article rows: hides the sort view, shows a relative time only for
     * the more-image (1) and big-image (2) types and makes the time view INVISIBLE for the others,
     * and wires the still hidden delete button to the dislike popup.
     */
    private void bindArticleFooter(int type, View item, TextView flagView, TextView sortView, TextView titleView, TextView timeView, ImageView deleteButton, int position, Article article) {
        sortView.setVisibility(View.GONE);
        if (2 == type || 1 == type) {
            timeView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(article.input_time)) {
                long time = 0;
                try {
                    // A non-numeric input_time makes Long.valueOf throw; the exception is printed
                    // and time stays 0.
                    time = (!TextUtils.isEmpty(article.input_time)) ? Long.valueOf(article.input_time) : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A time of 0, from a failed parse or a stored 0, clears the text instead of
                // showing a relative time.
                timeView.setText((0 == time) ? null : DateUtils.getTimeAgo(time));
            } else {
                timeView.setText(null);
            }
        } else
            timeView.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener((v) -> {
            onDeleteClick(item, position, article, v);
        });
        deleteButton.setImageResource(R.drawable.article_delete);
    }


    /**
     * onDeleteClick, onNoImageDeleteClick and onBigImageDeleteClick all forward to
     * showDislikePopup with the delete button as anchor.
     */
    private void onDeleteClick(View item, final int position, final Article article, View anchor) {
        showDislikePopup(item, anchor, position, article);
    }

    private void onNoImageDeleteClick(View item, final int position, final Article article, View anchor) {
        showDislikePopup(item, anchor, position, article);
    }

    private void onBigImageDeleteClick(View item, final int position, final Article article, View anchor) {
        showDislikePopup(item, anchor, position, article);
    }

    /**
     * A ctype of 3 is what turns on the video icon in article rows.
     */
    private boolean isVideoArticle(Article article) {
        return 3 == article.ctype;
    }

    /**
     * Binds the three-thumbnail row; article.extra must not be null, since its size is read
     * directly.
     */
    private void bindMoreImageItem(int type, int position, View item, MoreImageViewHolder holder) {
        final Article article = getItem(position);
        // At most three images from extra are shown. If extra holds fewer, the remaining
        // thumbnails are cleared.
        int len = Math.min(3, article.extra.size());
        // For example, extra with 2 URLs loads thumb1 and thumb2, and the loop below then clears
        // thumb3.
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                ArticleThumbUtils.applyThumbSizeMode(holder.thumb1, 216.0f, 141.0f, false);
                ImageLoaderHelper.getInstance().displayImageSafely(holder.thumb1, article.extra.get(0));
            } else if (i == 1) {
                ArticleThumbUtils.applyThumbSizeMode(holder.thumb2, 216.0f, 141.0f, false);
                ImageLoaderHelper.getInstance().displayImageSafely(holder.thumb2, article.extra.get(1));
            } else if (i == 2) {
                ArticleThumbUtils.applyThumbSizeMode(holder.thumb3, 216.0f, 141.0f, false);
                ImageLoaderHelper.getInstance().displayImageSafely(holder.thumb3, article.extra.get(2));
            }
        }
        ImageView[] thumbs = {holder.thumb1, holder.thumb2, holder.thumb3};
        for (int i = len; i < thumbs.length; i++) {
            thumbs[i].setImageDrawable(null);
        }
        highlightTitle(holder.titleView, article);
        applyDivider(holder.dividerContainer, position);
        holder.titleView.setSelected(article.is_read);
        holder.accountNameView.setText(article.account_name);
        holder.videoIcon.setVisibility(isVideoArticle(article) ? View.VISIBLE : View.GONE);
        holder.readCountView.setText(App.getAppString(R.string.read_count_value, article.read_num));
        bindArticleFooter(type, item, holder.flagView, holder.sortView, holder.titleView, holder.inviteTimeView, holder.deleteButton, position, article);
        setArticleClickListener(position, item, holder.titleView, holder.readCountView);
    }

    /**
     * Builds a dislike popup with the not_like text and shows it beside the anchor; picking it
     * reports item, position and article to onArticleDislike.
     */
    private void showDislikePopup(View item, View anchor, final int position, Article article) {
        String reason = App.getAppString(R.string.not_like);
        DislikePopupWindow popupWindow = new DislikePopupWindow(inflater.getContext(), reason);
        popupWindow.setOnClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, and the callback then runs only when a listener is registered.
                popupWindow.dismiss();
                if (null != itemClickListener) {
                    itemClickListener.onArticleDislike(item, position, article);
                }
            }
        });
        Context context = App.getAppContext();
        int popupWidth = popupWindow.getWidth();
        // x puts the popup's right edge 10 dp past the anchor's left edge: an anchor at screen x
        // 900, a 300 px popup and 10 dp equal to 30 px give 630; y matches the anchor's top.
        int xOffset = UnitUtils.dpToPx(context, 10.0f);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int type = article.item_type;
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, (location[0] - popupWidth + xOffset), location[1]);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, (location[0] - popupWidth + xOffset), location[1]);
    }

    /**
     * Replaces any earlier listener; null is allowed, since every callback site checks for it and
     * then does nothing.
     */
    public void setOnArticleClickListener(OnArticleClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holders for the ad layouts: all share title, big layout, label and download button, and the
     * subclasses add three thumbnails, one thumbnail or a video container.
     */
    public static class TTAdViewHolder {
        @ID(id = R.id.tv_article_title)
        public TextView titleView;
        @ID(id = R.id.ll_article_big)
        public View bigLayout;
        @ID(id = R.id.tv_jingxuan)
        public TextView jingxuanView;
        @ID(id = R.id.btn_download)
        public TextView downloadButton;
    }

    public static class TTAdGroupPicViewHolder extends TTAdViewHolder {
        @ID(id = R.id.iv_article_thumb1)
        public ImageView thumb1;
        @ID(id = R.id.iv_article_thumb2)
        public ImageView thumb2;
        @ID(id = R.id.iv_article_thumb3)
        public ImageView thumb3;
    }

    public static class TTAdSmallPicViewHolder extends TTAdViewHolder {
        @ID(id = R.id.iv_article_thumb)
        public ImageView thumbView;
    }

    public static class TTAdLargePicViewHolder extends TTAdViewHolder {
        @ID(id = R.id.iv_article_thumb)
        public ImageView thumbView;
    }

    public static class TTAdVideoViewHolder extends TTAdViewHolder {
        @ID(id = R.id.iv_article_thumb)
        public FrameLayout videoContainer;
    }

}
