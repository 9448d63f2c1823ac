/*
 * Declares one contract: a method that turns a single string into a list of strings.
 */
package com.bluejamesbond.text.a;

import java.util.List;

public interface a {
	public List<String> a(String value);
}
