/*
 * Wraps one row view and memoizes findViewById results per id in a SparseArray, so repeated
 * getView, getImageView and setText calls on a bound row search the hierarchy once per id.
 */
package com.app.audiobook.startup.base.object;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for one inflated row. Child views are looked up by id once and kept.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates layoutId with parent's layout params but does not attach it, so the caller (a
     * RecyclerView or a PagerAdapter's container) adds itemView itself.
     */
    public static BaseViewHolder newInstance(Context context, int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            // A null result for an id not under itemView is stored too, but it reads back as null,
            // so that id is searched again on the next call.
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // The cast is unchecked; a view of the wrong type fails with ClassCastException where the
        // caller assigns it.
        return (T) view;
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public void setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
    }
}
