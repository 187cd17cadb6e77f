// Stand-in for the maker's in-house UI library com.ht.uilib (not served by any registry):
// one list row, inflated from its layout when the adapter first needs it, then bound to data.
package com.ht.uilib.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<T> {
    private final int layoutResId;
    private View rootView;

    public BaseViewHolder(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    void attach(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        initView();
    }

    protected abstract void initView();

    protected abstract void refreshView(T data);

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(int id) {
        return (V) rootView.findViewById(id);
    }

    public View getRootView() {
        return rootView;
    }

    public void setData(T data) {
        refreshView(data);
    }
}
