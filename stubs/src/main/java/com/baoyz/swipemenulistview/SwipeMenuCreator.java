/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (the swipe-menu ListView library, which
 * no registry serves): fills the menu of a row that SwipeMenuListView opens.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
