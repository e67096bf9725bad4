/*
 * Lists the roster columns in table order, so a query using this projection returns them at fixed
 * indexes.
 */
package com.tordalia.client.data;

/**
 * Columns of the roster table, one row per contact of an account.
 */
public final class RosterConstants {
	/**
	 * The order FriendStore reads by index: jid at 2, alias at 3, groups at 4, info (the
	 * contact's card as vCard XML) at 7.
	 */
	public static String[] getColumns() {
		return new String[] { "_id", "user", "jid", "alias", "groups", "status_mode", "status_message", "info" };
	}
}
