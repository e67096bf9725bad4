/*
 * Immutable pair of user name and password; getAccountName returns the same user name, so the two
 * getters always agree.
 */
package com.tordalia.app.database;

/**
 * A signed-in account kept by LoginUserDatabase: the user name, which is also the account's name
 * in the account list, and its password.
 */
public class AccountInfo {
	private final String username;
	private final String password;

	public AccountInfo(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getAccountName() {
		return username;
	}
}
