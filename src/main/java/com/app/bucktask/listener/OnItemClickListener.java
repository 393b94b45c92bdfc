package com.app.bucktask.listener;

/**
 * Interface for handling clicks on items.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
