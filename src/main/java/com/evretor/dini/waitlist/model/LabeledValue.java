/*
 * Pairs a key with a value and a selected flag, all set once in the constructor. Only the key and
 * value are read back.
 */
package com.evretor.dini.waitlist.model;

public class LabeledValue {
	private String value;
	private String key;
	@SuppressWarnings("unused")
	private boolean selected;

	public LabeledValue(String key, String value, boolean selected) {
		this.key = key;
		this.value = value;
		this.selected = selected;
	}

	public String getValue() {
		return value;
	}

	public String getKey() {
		return key;
	}

}
