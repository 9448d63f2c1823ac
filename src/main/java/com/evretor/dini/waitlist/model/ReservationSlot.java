/*
 * Describes one reservation time slot parsed from JSON, plus a seat count the caller sets
 * separately.
 */
package com.evretor.dini.waitlist.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationSlot {

	private int slotId;
	private String date;
	private String timeSlot;
	private int customerCount;
	private int availableSeats;

	/**
	 * Reads id and custcount as ints and date and slot as strings. A missing key quietly ends
	 * parsing, and availableSeats never comes from JSON.
	 */
	public void fromJson(JSONObject jsonObject) {

		try {
			slotId = jsonObject.getInt("id");
			date = jsonObject.getString("date");
			timeSlot = jsonObject.getString("slot");
			customerCount = jsonObject.getInt("custcount");
		} catch (JSONException e) {

		}

	}

	public String getTimeSlot() {
		return timeSlot;
	}

	public int getAvailableSeats() {
		return availableSeats;
	}

	public void setAvailableSeats(int availableSeats) {
		this.availableSeats = availableSeats;
	}
}
