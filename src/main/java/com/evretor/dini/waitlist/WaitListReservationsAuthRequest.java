/*
 * Sends a JSON request from the reservation list screen with an HTTP Basic Authorization header,
 * made from the username and password stored in that activity's preferences.
 */
package com.evretor.dini.waitlist;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class WaitListReservationsAuthRequest extends JsonObjectRequest {

    final WaitListReservationListActivity activity;

    WaitListReservationsAuthRequest(WaitListReservationListActivity activity, int method, String url,
                                    JSONObject jsonRequest,
                                    Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    /**
     * A new map is built on each call from the current preferences, so a changed login applies to
     * the next request. It carries only the Authorization header.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Username "x" and password "y" give "x:y", which Base64 without wrapping turns into
        // "eDp5", so the header reads "Basic eDp5".
        String credentials = String.format("%s:%s",
                activity.preferences.getUsername(),
                activity.preferences.getPassword());

        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }
}
