// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity (unserved library); own code written from the callers.
package com.chad.library.adapter.base.entity;

/** An item that tells the multi-type adapter which row type it is. */
public interface MultiItemEntity {
    int getItemType();
}
