/*
 * Stand-in for the channel SDK's sign-in result (a sign-in and billing service, not part of this
 * project): a user id and its token.
 */
package com.evvavio.sdk.verify;

public class UToken {
	private final String userID;
	private final String token;

	public UToken(String userID, String token) {
		this.userID = userID;
		this.token = token;
	}

	public String getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}
}
