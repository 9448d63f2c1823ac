/*
 * Holds one booking and converts it to and from a JSON object with snake_case keys.
 */
package com.evretor.dini.waitlist.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Booking {
	private long bookingId;
	private String customerName;
	private String phoneNumber;
	private String slot;
	private int coverCount;
	private String otherComments;
	private String customerEmail;
	private String reservationDate;

	/**
	 * Fields are filled in order. A JSONException from a missing key is swallowed, so fields read
	 * before it get new values and the rest keep their old ones.
	 */
	public void fromJson(JSONObject jsonObject) {
		try {
			// IDs arrive as strings; a non-numeric value throws NumberFormatException, which this
			// catch does not handle.
			bookingId = Long.parseLong(jsonObject.getString("booking_id"));
			customerName = jsonObject.getString("cust_name");
			phoneNumber = jsonObject.getString("phone_number");
			slot = jsonObject.getString("slot");
			customerEmail = jsonObject.getString("cust_email");
			otherComments = jsonObject.getString("other_comments");
			// cover_count arrives as a string and is parsed, so "4" becomes 4.
			coverCount = Integer.parseInt(jsonObject.getString("cover_count"));
			// reservation_date is optional and stays unchanged when absent.
			if (jsonObject.has("reservation_date")) {
				reservationDate = jsonObject.getString("reservation_date");
			}
		} catch (JSONException e) {

		}
	}
	
	/**
	 * booking_id and cover_count are written as numbers rather than strings, and reservationDate
	 * is not included.
	 */
	public JSONObject toJson(){
		JSONObject jsonObject=new JSONObject();
		
		try {
			jsonObject.put("booking_id", bookingId);
			jsonObject.put("cust_name", customerName);
			jsonObject.put("phone_number", phoneNumber);
			jsonObject.put("slot", slot);
			jsonObject.put("cust_email", customerEmail);
			jsonObject.put("other_comments", otherComments);
			jsonObject.put("cover_count", coverCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getBookingId() {
		return bookingId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getSlot() {
		return slot;
	}

	public int getCoverCount() {
		return coverCount;
	}

	public String getOtherComments() {
		return otherComments;
	}

	public String getCustomerEmail() {
		return customerEmail;
	}
	

}
