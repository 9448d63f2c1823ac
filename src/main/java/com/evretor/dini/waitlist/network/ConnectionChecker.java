package com.evretor.dini.waitlist.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.SocketAddress;

public class ConnectionChecker {

	private Context context;

	public ConnectionChecker(Context context) {
		this.context = context;
	}

	/**
	 * Returns 1 if the server is reachable, 2 if a network is connected but
	 * the server cannot be reached, and 3 if there is no connected network.
	 */
	@SuppressLint("NewApi")
	public int checkConnectivity() {
		// Stays 3 (no connected network) unless an active network is found.
		int connectionStatus = 3;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			try {
				// A blocking TCP connect to port 80 with a 5000 ms timeout tests reachability, so
				// this must not run on the main thread.
				try (Socket sock = new Socket();) {
					// The dini.service setting (see AppController.serviceUrl) names another server.
					String service = System.getProperty("dini.service");
					SocketAddress sockaddr = service == null
							? new InetSocketAddress("waitlist-server.example", 80)
							: new InetSocketAddress(URI.create(service).getHost(), URI.create(service).getPort());
					sock.connect(sockaddr, 5000);
				}
				connectionStatus = 1;
			} catch (IOException e) {
				Log.i("CONN", "Ex:" + e.toString());
				// Any IOException, including a timeout or a failed host lookup, maps to 2.
				connectionStatus = 2;
			}

		}
		return connectionStatus;
	}
}
