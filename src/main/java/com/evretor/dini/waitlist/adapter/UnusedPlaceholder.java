/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evretor.dini.waitlist.adapter;

class UnusedPlaceholder {
}
