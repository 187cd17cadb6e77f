package com.example.wegoal.utils.recyclerviewHelper;

/**
 * Adapter for drag sorting: called when a row is dragged from fromPosition to toPosition.
 */
public interface IItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);
}
