/*
 * Holds two public strings, set together at construction.
 */
package com.tordalia.app.event;

public class TextPair {
public String first;
public String second;
public TextPair(String first,String second) {
	this.first = first;
	this.second = second;
}
}
