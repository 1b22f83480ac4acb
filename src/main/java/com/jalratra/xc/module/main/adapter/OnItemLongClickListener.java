/*
 * Callback for a long press on a list row, giving its holder, position and view.
 */
package com.jalratra.xc.module.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View view);
}
