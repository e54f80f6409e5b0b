/*
 * Mutable pair of two public strings, set by the constructor in argument order.
 */
package fr.quavovik.laser;

public class StringPair {
	public String first, second;

	public StringPair(String string1, String string2) {
		first = string1;
		second = string2;
	}
}
