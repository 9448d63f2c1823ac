/*
 * Volley JSON request for ManageBookingsActivity that adds HTTP Basic credentials taken from the
 * activity's preferences. The method, URL, body and both listeners pass straight through to
 * JsonObjectRequest.
 */
package com.evretor.dini.waitlist;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class DeleteAuthRequest extends JsonObjectRequest {

    final ManageBookingsActivity activity;

    DeleteAuthRequest(ManageBookingsActivity activity, int method, String url, JSONObject jsonRequest,
                               Response.Listener<JSONObject> listener, Response.ErrorListener
                                       errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is built anew on every call, so changed credentials apply to the next send. It
        // holds only the Authorization header. For example, user a and password b join as a:b,
        // which is then Base64-encoded with NO_WRAP so that no newline breaks the header value.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization",
                "Basic " + Base64.encodeToString(String.format("%s:%s", activity.preferences.getUsername(), activity.preferences.getPassword()).getBytes(), Base64.NO_WRAP));
        return params;
    }


}
