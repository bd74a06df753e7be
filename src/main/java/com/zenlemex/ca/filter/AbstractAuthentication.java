package com.zenlemex.ca.filter;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import com.caucho.hessian.client.HessianProxyFactory;
import com.zenlemex.ca.service.CaAuthenticationService;

/**
 * Base of the filters: sends the request's username and password to the CA service at authURL.
 */
public abstract class AbstractAuthentication {

	private String authURL;

	private String appId;

	public void setAuthURL(String authURL) {
		this.authURL = authURL;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public abstract boolean preDoFilter(ServletRequest req, ServletResponse resp);

	/**
	 * Bad credentials come back as a result that is not a success, described by the message.
	 */
	public CaResult authentication(ServletRequest req, ServletResponse resp)
			throws Exception {
		CaAuthenticationService service = (CaAuthenticationService) new HessianProxyFactory()
				.create(CaAuthenticationService.class, authURL);
		try {
			return service.authentication(req.getParameter("username"),
					req.getParameter("password"));
		} catch (UserNamePasswordException e) {
			return new CaResult(false, "USERNAME_PASSWORD", e.getMessage(), null);
		}
	}
}
