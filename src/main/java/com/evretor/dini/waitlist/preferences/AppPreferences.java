/*
 * Wraps the app's private SharedPreferences file holding login credentials, restaurant name and
 * address, total seats and turnaround time. Each setter opens a fresh editor and commits one key
 * synchronously. Each getter reads one key, with a default for when it was never saved.
 */
package com.evretor.dini.waitlist.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
	private SharedPreferences preferences;
	/**
	 * Replaced on every setter call, so edits are never batched across setters.
	 */
	private SharedPreferences.Editor editor;
	private final String restaurantNameKey = "RestaurantName";
	private final String restaurantAddressKey = "RestaurantAddress";
	private final String totalSeatsKey = "TotalSeats";
	private final String turnAroundTimeKey = "TurnAroundTime";

	public AppPreferences(Context context) {
		preferences = context.getSharedPreferences("DiniWaitListApp",
				Context.MODE_PRIVATE);
	}

	public void setUsername(String username) {
		editor = preferences.edit();
		editor.putString("DiniUsername", username);
		editor.commit();
	}

	public String getUsername() {
		return preferences.getString("DiniUsername", "");
	}

	public void setPassword(String password) {
		editor = preferences.edit();
		editor.putString("DiniPassword", password);
		editor.commit();
	}

	public String getPassword() {
		return preferences.getString("DiniPassword", "");
	}

	public void setRestaurantName(String name) {
		editor = preferences.edit();
		editor.putString(restaurantNameKey, name);
		editor.commit();
	}

	public String getRestaurantName() {
		return preferences.getString(restaurantNameKey, "");
	}
	
	public void setRestaurantAddress(String address) {
		editor = preferences.edit();
		editor.putString(restaurantAddressKey, address);
		editor.commit();
	}

	public String getRestaurantAddress() {
		return preferences.getString(restaurantAddressKey, "");
	}

	public void setTotalSeats(int count){
		editor = preferences.edit();
		editor.putInt(totalSeatsKey, count);
		editor.commit();
	}
	
	public int getTotalSeats(){
		// Both integer getters return 0 when nothing was stored, which callers cannot tell apart
		// from a stored 0.
		return preferences.getInt(totalSeatsKey, 0);
	}
	
	public void setTurnAroundTime(int minutes){
		editor = preferences.edit();
		editor.putInt(turnAroundTimeKey, minutes);
		editor.commit();
	}
	
	public int getTurnAroundTime(){
		return preferences.getInt(turnAroundTimeKey, 0);
	}
}
