package com.example.wegoal.utils.recyclerviewHelper;

/**
 * 拖动排序的适配器：行从 fromPosition 拖到 toPosition 时调用。
 */
public interface IItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);
}
