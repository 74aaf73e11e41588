/*
 * Receives the text entered in WishDialog when its confirm button is pressed.
 */
package com.belbera.telling.callback;

public interface OnWishLinstener {
    void onText(String text);
}
