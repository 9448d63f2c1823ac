/*
 * Plain Volley JSON request that keeps a reference to LoginActivity. Unlike the auth request
 * classes in this package, it adds no headers and passes its method, URL, body and callbacks
 * straight to JsonObjectRequest.
 */
package com.evretor.dini.waitlist;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

class LoginRequest extends JsonObjectRequest {

    final LoginActivity activity;

    LoginRequest(LoginActivity activity, int method, String url, JSONObject jsonRequest,
                 Response.Listener<JSONObject> listener, Response.ErrorListener
                         errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }
}
