/*
 * Plain data holder; all fields stay null until a caller fills them.
 */
package com.tordalia.app.info;

/**
 * One brand of the letter-indexed brand list: its logo and the letter it is filed under.
 */
public class BrandInfo {
	public String id;
	public String name;
	public String imageUrl;
	public String letter;
}
