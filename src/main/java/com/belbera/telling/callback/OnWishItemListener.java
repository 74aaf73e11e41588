/*
 * Click and long click on a row of the wish list, given by its position.
 */
package com.belbera.telling.callback;

public interface OnWishItemListener {
    void itemClick(int position);

    void itemLongClick(int position);
}
