/*
 * Shows the article's sections as a draggable list; each row has an image, a brief text and
 * controls to move, delete and insert sections. convert chooses each row's visible controls from
 * its data index and from the insert state. setInsertPosition opens an insert panel on one row,
 * and convert records that row in lastInsertPosition when it binds, so the next call can rebind it
 * closed. Clicks are only registered here and reach the adapter's child-click listener.
 */
package com.quavanor.wxkd.ugc;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.glide.GlideApp;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavanor.wxkd.moudle.db.UgcArticleContentModel;

import java.util.List;

public class PublishArticleAdapter extends BaseItemDraggableAdapter<UgcArticleContentModel, BaseViewHolder> {
    /**
     * Adapter position, headers included, whose insert panel is open; insertSecondary picks the
     * second panel instead of the first.
     */
    private int insertPosition;
    /**
     * Row that last showed an open panel, or -1 when none did.
     */
    private int lastInsertPosition = -1;
    private boolean insertSecondary;

    public PublishArticleAdapter(List<UgcArticleContentModel> data) {
        super(R.layout.item_publish_article_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UgcArticleContentModel item) {

        String url;
        // A local image path wins over the remote URL; with neither, the default edit icon is
        // shown.
        if(!TextUtils.isEmpty(item.local_img_url)){
            url=item.local_img_url;
        } else{
            url=item.img_url;
        }
        if(TextUtils.isEmpty(url)){
            holder.setImageResource(R.id.content_imageView, R.drawable.edit_text_icon_normal);
        } else {
            GlideApp.with(mContext)

                    .load(url)
                    .into((ImageView) holder.getView(R.id.content_imageView));
        }
        // Data index of this row: with one header, adapter position 3 is index 2, and with three
        // sections that is the last row, so move-down is hidden and the append row is shown.
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        boolean isEnd = position == getData().size() - 1;
        TextView textView = holder.getView(R.id.content_textView);
        if(!TextUtils.isEmpty(item.brief_text)){
            textView.setText(item.brief_text);
        } else {
            textView.setText("");
        }
        // setGone(id, true) shows a view. By default the insert button is shown and its panel
        // hidden; move-up shows on every row but the first, move-down on every row but the last.
        holder.setGone(R.id.insert_content_view, true).setGone(R.id.insert_layout, false)
                .setGone(R.id.moveUp_view, position != 0)
                .setGone(R.id.moveDown_view, !isEnd);

        //append insert button
        holder.setGone(R.id.insert_content_1_view, true).setGone(R.id.insert_1_layout, false);
        holder.setGone(R.id.insert_all_layout, isEnd);

        // Rebinding the row that last had the panel resets it to closed; if it is still the insert
        // position, the block below opens it again.
        if(lastInsertPosition == holder.getAdapterPosition()){
            holder.setGone(R.id.insert_content_view, true).setGone(R.id.insert_layout, false);
            holder.setGone(R.id.insert_content_1_view, true).setGone(R.id.insert_1_layout, false);
        }

        if(insertPosition == holder.getAdapterPosition()){
            if(insertSecondary){
                holder.setGone(R.id.insert_content_1_view, false).setGone(R.id.insert_1_layout, true);
            }else {
                holder.setGone(R.id.insert_content_view, false).setGone(R.id.insert_layout, true);
            }
            lastInsertPosition = insertPosition;
        }

        holder.addOnClickListener(R.id.content_textView).addOnClickListener(R.id.content_imageView)
                .addOnClickListener(R.id.button_text).addOnClickListener(R.id.button_1_text)
                .addOnClickListener(R.id.button_image).addOnClickListener(R.id.button_1_image)
                .addOnClickListener(R.id.delete_item_view).addOnClickListener(R.id.moveUp_view)
                .addOnClickListener(R.id.moveDown_view).addOnClickListener(R.id.insert_content_view)
                .addOnClickListener(R.id.insert_content_1_view).addOnClickListener(R.id.handler_view)
        ;
    }

    /**
     * Turns a data index into an adapter position, e.g. index 0 with one header becomes 1.
     */
    public int toAdapterPosition(int position){
        return position + getHeaderLayoutCount();
    }

    /**
     * position is an adapter position; a move past either end does nothing. The swap reuses the
     * drag-move callback with both view holders, then both rows are rebound because their
     * first/last arrows may change.
     */
    private void moveItem(RecyclerView recyclerView, int position, boolean down){
        int targetPosition;
        if(down){
            targetPosition = position + 1;
            if (targetPosition >= getItemCount()) {
                return;
            }
        } else {
            targetPosition = position - 1;
            if (targetPosition < 0) {
                return;
            }
        }
        onItemDragMoving(recyclerView.findViewHolderForAdapterPosition(position), recyclerView.findViewHolderForAdapterPosition(targetPosition));
        notifyItemChanged(position);
        notifyItemChanged(targetPosition);
    }

    public void moveDown(RecyclerView recyclerView, int position) {
        moveItem(recyclerView, position, true);
    }

    public void moveUp(RecyclerView recyclerView, int position) {
        moveItem(recyclerView, position, false);
    }

    /**
     * The previously open row is rebound first so its panel closes, then the new row is rebound
     * and opens.
     */
    public void setInsertPosition(int position, boolean secondary) {
        if(lastInsertPosition != -1){
            notifyItemChanged(lastInsertPosition);
        }
        this.insertPosition = position;
        this.insertSecondary = secondary;
        notifyItemChanged(insertPosition);
    }

    /**
     * Resets both markers and rebinds every row so no panel stays open.
     */
    public void clearInsertPosition() {
        lastInsertPosition = -1;
        insertPosition = -1;
        notifyDataSetChanged();
    }
}
