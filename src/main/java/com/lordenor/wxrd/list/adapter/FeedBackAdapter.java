/*
 * Shows a feedback conversation as a list in which messages with is_admin equal to 1 use the left
 * layout and all others use the right layout. For a new row, the base adapter's getView calls
 * createView, which inflates the layout and stores a filled ViewHolder as the view's tag. For
 * every row it then calls bindView, which reads the holder back and sets the date, name and
 * avatar, then either a scaled thumbnail or the text. Text holding a <span>…</span> pair is split
 * into a plain part and a clickable part, and other text gets its URLs replaced with CustomUrlSpan
 * links. Thumbnail taps, span taps and long presses all go to the one OnFeedItemClickListener.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callerio.core.control.util.DateUtils;
import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.FeedBackMessage;
import com.lordenor.wxrd.bean.SpanBean;
import com.lordenor.wxrd.ui.CustomUrlSpan;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import com.lordenor.wxrd.util.TextFontUtils;

import java.util.ArrayList;

public class FeedBackAdapter extends MyBaseAdapter<FeedBackMessage> {
    /**
     * These values are what getItemViewType returns, and BaseAdapter requires them to lie between
     * 0 and getViewTypeCount() minus 1.
     */
    private static final int VIEW_TYPE_LEFT = 0;
    private static final int VIEW_TYPE_RIGHT = 1;
    private static final int VIEW_TYPE_OTHER = 2;
    /**
     * Stays null until setOnFeedItemClickListener is called, so every dispatch checks for null
     * first.
     */
    private OnFeedItemClickListener itemClickListener;

    public FeedBackAdapter(Context context, ArrayList<FeedBackMessage> items) {
        super(context, items);
    }

    /**
     * 将点击的文本派发给监听器
     *
     * @param reason 被点击的文本
     */
    private void dispatchSpanClick(String reason) {
        if (itemClickListener != null)
            itemClickListener.onTextClick(reason);
    }

    /**
     * A long press reports the whole message text through the same onTextClick callback used for
     * span taps, and returning true consumes the long press.
     */
    private boolean onContentLongClick(String content, View view) {
        if (itemClickListener != null)
            itemClickListener.onTextClick(content);
        return true;
    }

    @Override
    public int getViewTypeCount() {
        // Must be at least the number of distinct values getItemViewType returns, which are only 0
        // and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An is_admin value of 1 selects the left layout, and any other value selects the right
        // one.
        return 1 == items.get(position).is_admin ? VIEW_TYPE_LEFT : VIEW_TYPE_RIGHT;
    }

    /**
     * Rows are recycled, so both views have their visibility set on every bind, not only the one
     * being shown.
     */
    private void showImageOrText(ViewHolder holder, boolean isImage) {
        holder.contentView.setVisibility(isImage ? View.GONE : View.VISIBLE);
        holder.thumbView.setVisibility(isImage ? View.VISIBLE : View.GONE);
    }

    /**
     * Linkify first adds URLSpans for each match of CustomUrlSpan.URL_PATTERN, then each span with
     * a non-empty URL is redrawn as a CustomUrlSpan over the same range.
     */
    private void linkifyText(TextView textview) {
        Linkify.addLinks(textview, CustomUrlSpan.URL_PATTERN, null);
        // Span positions are read from the current text, so the rewrite only runs when that text
        // is Spannable.
        if (textview.getText() instanceof Spannable) {
            int end = textview.getText().length();
            Spannable sp = (Spannable) textview.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The builder copies both the text and its spans, and clearSpans drops those copies,
            // so only the CustomUrlSpans set below remain while positions are still read from sp.
            SpannableStringBuilder style = new SpannableStringBuilder(sp);
            style.clearSpans();
            for (URLSpan url : urls) {
                String urlData = url.getURL();
                CustomUrlSpan span = new CustomUrlSpan(context, urlData);
                if (urlData != null && urlData.length() > 0) {
                    int start = sp.getSpanStart(url);
                    end = sp.getSpanEnd(url);
                    try {
                        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the link's end extend
                        // the link.
                        style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            }
            textview.setLinkTextColor(ColorStateList.valueOf(Color.BLUE));
            // This colour is painted behind a link while it is pressed.
            textview.setHighlightColor(Color.parseColor("#AAAAAA"));
            textview.setText(style);
        }
    }

    @Override
    public void bindView(int viewType, final int position, View view, ViewGroup parent) {
        FeedBackMessage feedBack = items.get(position);
        ViewHolder holder = (ViewHolder) view.getTag();
        DateUtils.parseDateTime(feedBack.time);
        // Only the first row shows its date, so the list has a single date header at the top,
        // taken from the first message.
        if (position == 0) {
            holder.dateView.setVisibility(View.VISIBLE);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }

        holder.nameView.setText(feedBack.nickname);

        holder.dateView.setText(DateUtils.formatTime("MM月dd日", DateUtils.parseDateTime(feedBack.time)));
        if (1 == items.get(position).is_admin) {
            holder.avatarView.setImageResource(R.drawable.ic_launcher);
        } else {
            if (!TextUtils.isEmpty(feedBack.image))
                ImageLoaderHelper.getInstance().displayRoundedImage(holder.avatarView, feedBack.image);
        }

        final String content = feedBack.content;

        if (1 == feedBack.is_image) {
            showImageOrText(holder, true);
            ViewGroup.LayoutParams params = holder.thumbView.getLayoutParams();
            // The cap is in pixels, since layout params take pixels, and wider images are scaled
            // by width. For example, 640×480 gives a ratio of 0.5 and a size of 320×240, while
            // images 320 wide or less use WRAP_CONTENT.
            int maxSize = 320;
            if (feedBack.width > maxSize) {
                float ratio = (float) maxSize / feedBack.width;
                params.width = (int) (ratio * feedBack.width);
                params.height = (int) (ratio * feedBack.height);
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // The new size on a recycled view takes effect only after a layout pass.
            holder.thumbView.requestLayout();
            ImageLoaderHelper.getInstance().displayImageSafely(holder.thumbView, content);
            holder.thumbView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Collects the content of every image message in list order and finds this
                    // one's index. For example, [text, A, text, B] tapped on B gives urls [A, B]
                    // and sourceIndex 1. If the same URL appears twice, the last match wins.
                    int count = items.size();
                    ArrayList<String> urls = new ArrayList<>();
                    int sourceIndex = 0;
                    int index = 0;
                    for (int i = 0; i < count; i++) {
                        FeedBackMessage item = items.get(i);
                        if (1 == item.is_image) {
                            if (content.equals(item.content))
                                sourceIndex = index;
                            urls.add(item.content);
                            ++index;
                        }
                    }
                    if (itemClickListener != null)
                        itemClickListener.onImagesClick(urls.toArray(new String[urls.size()]), sourceIndex);
                }
            });
        } else {
            showImageOrText(holder, false);
            // Clears a thumbnail listener left over from when this recycled row showed an image.
            holder.thumbView.setOnClickListener(null);

            if (content.contains("span")) {
                // Adding 6 skips the "<span>" tag. For "see <span>here</span>", the tag starts at
                // 4, so start is 10, end is 14, the link text is "here" and the prefix is "see ".
                // Text after </span> is not shown.
                int start = content.indexOf("<span>") + 6;
                int end = content.indexOf("</span>");
                if (end > start) {
                    final String clickContent = content.substring(start, end);
                    TextView contentView = holder.contentView;
                    // Span runnables only receive taps when the TextView uses LinkMovementMethod.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    TextFontUtils.setSpanBeans(contentView,
                            SpanBean.create(content.substring(0, start - 6)).setColor(R.color.text_content_color),
                            SpanBean.create(clickContent).setColor(R.color.blue2).setRunnable(() -> dispatchSpanClick(clickContent))
                    );
                } else {
                    // A missing or out-of-order tag pair leaves the raw text with its tags, with
                    // no links.
                    holder.contentView.setText(content);
                }
            } else {
                holder.contentView.setText(content);
                linkifyText(holder.contentView);
            }
            holder.contentView.setOnLongClickListener(v -> onContentLongClick(content, v));

        }
    }

    public static class ViewHolder {
        @ID(id = R.id.tv_message_date)
        TextView dateView;

        @ID(id = R.id.iv_user_cover)
        ImageView avatarView;

        @ID(id = R.id.tv_user_name)
        TextView nameView;

        @ID(id = R.id.tv_message_content)
        TextView contentView;

        @ID(id = R.id.iv_message_thumb)
        ImageView thumbView;
    }

    @Override
    public View createView(int viewType, int position, View view, ViewGroup parent) {
        // Each view type gets its own layout and a fresh ViewHolder as its tag, which bindView
        // relies on when it casts getTag().
        switch (viewType) {
            case VIEW_TYPE_LEFT:
                view = createItemView(parent, R.layout.left_message_item, new ViewHolder());
                break;
            case VIEW_TYPE_RIGHT:
                view = createItemView(parent, R.layout.right_message_item, new ViewHolder());
                break;
            case VIEW_TYPE_OTHER:

                break;
        }
        return view;
    }

    /**
     * onImagesClick gets every image URL in list order and the tapped one's index; onTextClick
     * gets the span text, or the whole text on a long press.
     */
    public static interface OnFeedItemClickListener {
        public void onImagesClick(String[] urls, int position);

        public void onTextClick(String reason);
    }

    public void setOnFeedItemClickListener(OnFeedItemClickListener listener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.itemClickListener = listener;
    }

    /** The first page of the conversation replaces whatever is shown. */
    public void addFirstPage(ArrayList<FeedBackMessage> messages) {
        replaceItems(messages);
    }

    /** A further page holds older messages, so it goes above the ones shown. */
    public void addNextPage(ArrayList<FeedBackMessage> messages) {
        addItemsToFront(messages);
    }

    /** Messages just sent or received go below the ones shown. */
    public void addNewItems(ArrayList<FeedBackMessage> messages) {
        addItems(messages);
    }

}
