/*
 * A Volley JSON request for the reservation list. It adds an HTTP Basic Authorization header built
 * from the username and password that LoginSuccessNavigateRunnable saved in activity.preferences.
 */
package com.evretor.dini.waitlist;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ReservationListRequest extends JsonObjectRequest {

    final WaitListReservationListActivity activity;

    ReservationListRequest(WaitListReservationListActivity activity,
                           int method,
                           String url,
                           JSONObject jsonRequest,
                           Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap<>();
        String authUsername, authPassword, base64EncodedCredentials;

        authUsername = activity.preferences.getUsername();
        authPassword = activity.preferences.getPassword();

        // Credentials are read on every getHeaders call, so a change in preferences applies to the
        // next request. A null value would be formatted as the text "null", and NO_WRAP keeps the
        // encoded header on one line.
        String credentials = String.format("%s:%s", authUsername, authPassword);
        base64EncodedCredentials = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

        headers.put("Authorization", "Basic " + base64EncodedCredentials);

        return headers;
    }
}
