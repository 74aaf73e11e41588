/*
 * Stacking settings for SwipeCardLayoutManager: how many cards are shown and how much smaller
 * each deeper card is drawn.
 */
package com.belbera.telling.common;

public class CardConfig {
    public static final int MAX_SHOW_COUNT = 4;
    public static final float SCALE_GAP = 0.05f;
}
