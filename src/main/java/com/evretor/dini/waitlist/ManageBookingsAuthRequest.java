/*
 * Sends a booking-screen JSON request with an HTTP Basic Authorization header built from the
 * username and password held in the activity's preferences.
 */
package com.evretor.dini.waitlist;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request that sends HTTP Basic credentials taken from preferences.
 */
class ManageBookingsAuthRequest extends JsonObjectRequest {
    final ManageBookingsActivity activity;

    ManageBookingsAuthRequest(ManageBookingsActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Builds a new map on each call, so credentials changed in preferences are used by the next
     * request. The map holds Authorization alone.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        // With username "a" and password "b" the text is "a:b", which Base64 without line breaks
        // turns into "YTpi", giving "Basic YTpi".
        String credentials = String.format("%s:%s",
                activity.preferences.getUsername(),
                activity.preferences.getPassword());

        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }
}
