/*
 * Result of a request: the reply parsed as JSON, or an error message (which may be null).
 */
package com.belbera.telling.callback;

import org.json.JSONObject;

public interface IPostCallback {
    void success(JSONObject jsonObject);

    void error(String msg);
}
