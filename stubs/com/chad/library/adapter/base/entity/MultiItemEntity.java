// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), not served here.
package com.chad.library.adapter.base.entity;

/** An item that tells a multi-type adapter which row layout it takes. */
public interface MultiItemEntity {
    int getItemType();
}
