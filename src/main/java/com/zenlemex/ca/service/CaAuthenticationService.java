/*
 * Contract for checking a username and password, returning a CaResult or throwing an exception.
 */
package com.zenlemex.ca.service;

import com.zenlemex.ca.filter.CaResult;
import com.zenlemex.ca.filter.UserNamePasswordException;

public interface CaAuthenticationService {

	public CaResult authentication(String username, String password)
			throws UserNamePasswordException, Exception;

}
