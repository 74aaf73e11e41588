/*
 * Tells whether a fetched result was saved to a file.
 */
package com.belbera.telling.callback;

public interface ISaveCallback {
    void success();

    void fail();
}
