/*
 * Long click on a list row, given by its position.
 */
package com.belbera.telling.callback;

public interface OnItemLongClickListener {
    void onLongItemClick(int position);
}
