// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (see BaseQuickAdapter): an item of a
// multi-type list names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
