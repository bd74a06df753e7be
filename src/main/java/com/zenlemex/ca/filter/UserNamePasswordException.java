/*
 * Checked exception with a message and optional cause, declared by the authentication service
 * method.
 */
package com.zenlemex.ca.filter;

public class UserNamePasswordException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserNamePasswordException(String msg) {
		super(msg);
	}

	public UserNamePasswordException(String msg, Throwable e) {
		super(msg, e);
	}
}
