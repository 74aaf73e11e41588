/*
 * Result of a GET request: the reply parsed as JSON, or a failure.
 */
package com.belbera.telling.callback;

import org.json.JSONObject;

public interface IHttpCallback {
    void success(JSONObject jsonObject);

    void fail();
}
