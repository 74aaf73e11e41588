/*
 * Network operations the screens call; ActivityController implements them with Volley.
 */
package com.belbera.telling.callback;

import org.json.JSONObject;

/**
 * Of these overloads, only the first reports through IHttpCallback's success or fail; the rest
 * report through IPostCallback, whose error message may be null.
 */
public interface Controller {
    void requestObj(IHttpCallback callback, String url);

    void requestObj(int action, IPostCallback callback, String url);

    void requestObj(IPostCallback callback, String url, String params);

    void volleyPost(IPostCallback callback, String url, JSONObject object);

    void requestResult(int action, IPostCallback callback, String url, JSONObject object);

    /**
     * Reports only whether the save happened, through ISaveCallback, with no JSON reply.
     */
    void saveResult(String params, ISaveCallback callback);
}
