package com.zenlemex.ca.service;

import java.util.HashMap;
import java.util.Map;

import com.caucho.hessian.server.HessianServlet;
import com.zenlemex.ca.filter.CaResult;
import com.zenlemex.ca.filter.UserNamePasswordException;

/**
 * Stand-in for the CA server, a sign-in service that is not rebuilt here. Its users are its
 * init parameters: name = username, value = password.
 */
public class CaServerStub extends HessianServlet implements
		CaAuthenticationService {

	@Override
	public CaResult authentication(String username, String password)
			throws UserNamePasswordException {
		String known = username == null ? null : getInitParameter(username);
		if (known == null || !known.equals(password)) {
			throw new UserNamePasswordException("wrong username or password");
		}
		Map<String, Object> attrs = new HashMap<String, Object>();
		attrs.put("username", username);
		return new CaResult(true, "OK", "authenticated", attrs);
	}
}
