package com.example.wegoal.utils.recyclerviewHelper;

/**
 * A row for drag sorting: onItemSelected when picked up, onItemClear when dropped.
 */
public interface IItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
