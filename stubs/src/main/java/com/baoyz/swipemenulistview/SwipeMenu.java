/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenu (the swipe-menu ListView library, which no
 * registry serves): the items of the menu that a swiped row shows, left to right.
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
