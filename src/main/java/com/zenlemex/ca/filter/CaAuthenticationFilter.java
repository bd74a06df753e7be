/*
 * Authenticates each request through the inherited authentication method and dispatches to
 * onSuccess or onFail, which subclasses can override. On success the result's attributes are
 * stored under the request attribute CA_USER before the chain continues. On failure the default
 * does nothing, so the chain stops there. init passes the authURL and appId parameters to the
 * inherited setters first.
 */
package com.zenlemex.ca.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class CaAuthenticationFilter extends AbstractAuthentication
		implements Filter {

	@Override
	public void destroy() {

	}

	@Override
	public boolean preDoFilter(ServletRequest req, ServletResponse resp) {
		return true;
	}

	public void onSuccess(ServletRequest req, ServletResponse resp,
			FilterChain filterChain, CaResult result) throws IOException,
			ServletException {
		// Set before continuing so that later filters and the servlet can read CA_USER.
		req.setAttribute("CA_USER", result.getAttrs());
		filterChain.doFilter(req, resp);
	}

	public void onFail(ServletRequest req, ServletResponse resp,
			FilterChain filterChain, CaResult result) throws IOException,
			ServletException {
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain filterChain) throws IOException, ServletException {
		if (!this.preDoFilter(req, resp)) {
			filterChain.doFilter(req, resp);
			return;
		}
		try {
			CaResult result = this.authentication(req, resp);
			if (result.isSuccess()) {
				this.onSuccess(req, resp, filterChain, result);
			} else {
				this.onFail(req, resp, filterChain, result);
			}
		} catch (Exception e) {
			// Exceptions from authentication or from downstream filters are wrapped in
			// ServletException.
			throw new ServletException(e);
		}
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		this.setAuthURL(filterConfig.getInitParameter("authURL"));
		this.setAppId(filterConfig.getInitParameter("appId"));
	}

}
