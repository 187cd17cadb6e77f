package com.example.wegoal.utils.recyclerviewHelper;

/**
 * 拖动排序的行：被拿起时 onItemSelected，放下后 onItemClear。
 */
public interface IItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
