package com.evretor.dini.waitlist;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Slot-list request that sends HTTP Basic credentials taken from preferences.
 */
class WaitListAuthRequest extends JsonObjectRequest {
    final ManageBookingsActivity activity;

    WaitListAuthRequest(ManageBookingsActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Rebuilt on every call, so credentials changed in preferences apply to the next request. Only
     * Authorization is returned.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Name and password are joined by a colon, as the Basic scheme expects.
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
