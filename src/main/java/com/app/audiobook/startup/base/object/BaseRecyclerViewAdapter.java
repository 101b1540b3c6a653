/*
 * Pairs a typed item list with an adapter whose creation, binding, view-type and count callbacks
 * all ask the registered action. The list itself changes only through the add, remove and clear
 * calls here.
 */
package com.app.audiobook.startup.base.object;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audiobook.startup.base.Interface.BaseRecyclerViewAdapterInterface;

import java.util.ArrayList;

/**
 * RecyclerView adapter that holds the item list and hands view creation, binding, view types and
 * the item count to the screen's BaseRecyclerViewAdapterInterface, so setAction must come before
 * the first layout. Callers notify changes themselves.
 */
public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<T> mList = new ArrayList<>();
    /**
     * Null until setAction; each adapter callback dereferences it without a check.
     */
    private BaseRecyclerViewAdapterInterface mAction;

    public BaseRecyclerViewAdapter(Context context) {
    }

    public void setAction(BaseRecyclerViewAdapterInterface action) {
        mAction = action;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAction.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mAction.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mAction.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mAction.getItemCount();
    }

    public void add(T item) {
        mList.add(item);
    }

    public void add(int index, T item) {
        // Follows ArrayList rules: index runs from 0 to size(), and 0 inserts at the front.
        mList.add(index, item);
    }

    public T get(int index) {
        return mList.get(index);
    }

    public int size() {
        return mList.size();
    }

    /**
     * Delegates to clearList, so both empty the same list.
     */
    public void clear() {
        clearList();
    }

    public void clearList() {
        mList.clear();
    }

    /**
     * Removes the first element equal to item, and returns false when there is none.
     */
    public boolean remove(Object item) {
        return mList.remove(item);
    }
}
