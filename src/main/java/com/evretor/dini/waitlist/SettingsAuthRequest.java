/*
 * Sends a settings JSON request with an HTTP Basic Authorization header made from the username and
 * password in the settings screen's preferences.
 */
package com.evretor.dini.waitlist;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Settings request that sends HTTP Basic credentials taken from preferences.
 */
class SettingsAuthRequest extends JsonObjectRequest {
    final SettingsActivity activity;

    SettingsAuthRequest(SettingsActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    /**
     * The header is computed again for every call and not cached, so the latest stored credentials
     * are always the ones used. Only Authorization is set.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        // For username "u" and password "p" the joined text "u:p" encodes to "dTpw", so the header
        // value is "Basic dTpw".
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
