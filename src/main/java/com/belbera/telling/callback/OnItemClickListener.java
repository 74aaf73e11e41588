/*
 * Click on a list row, given by its position.
 */
package com.belbera.telling.callback;

public interface OnItemClickListener {
    void onItemClick(int position);
}
