package com.evretor.dini.waitlist.SuperClass;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppController extends Application {

	/**
	 * Default request tag, used whenever a caller gives none or an empty one.
	 */
	public static final String TAG = AppController.class
			.getSimpleName();

	private RequestQueue requestQueue;

	private static AppController instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * Null until the platform calls onCreate on this Application.
	 */
	public static synchronized AppController getInstance() {
		return instance;
	}

	/**
	 * Built once on first call from the application context, then reused.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return requestQueue;
	}

	/**
	 * The web service's address for one method. The system property dini.service, a URL with
	 * host and port, points the app at another server, such as the stand-in in stubs/.
	 */
	public static String serviceUrl(String method) {
		return System.getProperty("dini.service", "https://203.0.113.10/DiniWaitlistAPI/webservices.php")
				+ "?method=" + method;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

}
