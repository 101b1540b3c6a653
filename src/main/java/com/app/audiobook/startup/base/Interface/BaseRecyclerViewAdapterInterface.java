/*
 * Declares the four RecyclerView adapter callbacks: creating a view holder, binding it, choosing a
 * view type per position, and counting items.
 */
package com.app.audiobook.startup.base.Interface;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface BaseRecyclerViewAdapterInterface {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i); //create view holder

    void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    int getItemViewType(int pos);

    int getItemCount();
}
