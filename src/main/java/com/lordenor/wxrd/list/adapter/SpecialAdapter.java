/*
 * Base adapter for an expandable list whose groups are SpecialInfo items and whose children are
 * the articles in each group's doc list. It draws the group headers itself. Child views are made
 * by subclasses through createChildView, called only when no recycled view exists, and then
 * bindChildView, called on every display. Ids are plain positions and are not stable.
 */
package com.lordenor.wxrd.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.SpecialInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class SpecialAdapter extends BaseExpandableListAdapter {

    class ViewHolder {
        final TextView titleView;

        public ViewHolder(View itemView) {
            titleView = itemView.findViewById(R.id.tv_special_head);
        }
    }

    protected LayoutInflater inflater;
    /**
     * Set in the constructor and never reassigned, so it is never null. The list is owned here,
     * but its SpecialInfo entries are shared with the caller.
     */
    private ArrayList<SpecialInfo> groups;


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }


    public SpecialAdapter(Context context, List<SpecialInfo> groupList) {
        inflater = LayoutInflater.from(context);

        // Copying the list means later changes to the caller's list do not show here. Null or
        // empty input gives an empty adapter.
        groups = new ArrayList<SpecialInfo>();
        if (groupList != null && !groupList.isEmpty()) {
            groups.addAll(groupList);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return null != groups ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null doc list has zero children. An out-of-range group index throws from
        // ArrayList.get.
        SpecialInfo info = null != groups ? groups.get(groupPosition) : null;
        if (null != info) {
            List<Article> doc = info.getDoc();
            if (null != doc) {
                return doc.size();
            }
        }

        return 0;
    }

    // grouping item
    public SpecialInfo getGroupItem(int groupPosition) {

        return null != groups ? groups.get(groupPosition) : null;
    }

    // children item
    public Article getChildItem(int groupPosition, int childPosition) {
        // Returns null when the group has no doc list. An out-of-range child index throws.
        SpecialInfo info = null != groups ? groups.get(groupPosition) : null;
        if (null != info) {
            List<Article> doc = info.getDoc();
            if (null != doc) {
                return doc.get(childPosition);
            }

        }
        return null;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.special_head_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        SpecialInfo info = getGroupItem(groupPosition);
        if (null != info) {
            // The index comes from the item, not from the position. For example, index 2 of 5
            // groups titled "X" shows "2/5  X".
            holder.titleView.setText(String.format("%d/%d  %s", info.getIndex(), getGroupCount(), info.getTitle()));
        }
        return convertView;
    }

    public abstract View createChildView(int childType, int groupPosition, int childPosition, View convertView,
                                         ViewGroup parent);

    public abstract void bindChildView(int childType, int groupPosition, int childPosition, View convertView,
                                       ViewGroup parent);

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Unless a subclass overrides getChildType, BaseExpandableListAdapter returns 0 here for
        // every child.
        final int type = getChildType(groupPosition, childPosition);

        if (null == convertView) {
            convertView = createChildView(type, groupPosition, childPosition, convertView, parent);
        }

        // Binding runs on recycled views too, so bindChildView must set every part of the view it
        // uses.
        bindChildView(type, groupPosition, childPosition, convertView, parent);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Inflates the row without attaching it, lets ViewHelper fill the model's fields from the
     * view, and stores the model as the tag. bindChildView can then read it back from convertView.
     */
    protected View inflateItem(ViewGroup parent, int layout, Object model, boolean flag) {
        View view = inflater.inflate(layout, parent, false);
        ViewHelper.init(model, view, flag);
        view.setTag(model);
        return view;
    }

    protected View inflateItemDefault(ViewGroup parent, int layout, Object model) {
        return inflateItem(parent, layout, model, false);
    }

    /**
     * Removes the article from the SpecialInfo's own doc list, so anyone else holding that
     * SpecialInfo sees the change too.
     */
    public void removeChild(int position, int childPosition) {
        SpecialInfo info = getGroupItem(position);
        if (info != null && info.getDoc() != null) {
            info.getDoc().remove(childPosition);
            notifyDataSetChanged();
        }
    }

    public void replaceGroups(ArrayList<SpecialInfo> groups) {
        if (null != this.groups) {
            this.groups.clear();
        }

        // Passing null throws here, after the old groups have already been cleared.
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list, so the caller must call notifyDataSetChanged for the rows to
     * disappear.
     */
    public void clearGroups() {
        if (null != this.groups) {
            this.groups.clear();
        }

    }
}
