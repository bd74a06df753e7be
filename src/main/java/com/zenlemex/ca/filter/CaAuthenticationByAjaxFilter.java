/*
 * Authenticates each incoming request through the inherited authentication method and writes the
 * outcome straight back as a brace-delimited text body with isSuccess, code and msg fields. init
 * must run first, passing the authURL and appId filter parameters to the inherited setters.
 */
package com.zenlemex.ca.filter;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class CaAuthenticationByAjaxFilter extends AbstractAuthentication
		implements Filter {

	@Override
	public void destroy() {

	}

	@Override
	public boolean preDoFilter(ServletRequest req, ServletResponse resp) {
		// Always true here, so doFilter never takes the pass-through branch unless a subclass
		// overrides this.
		return true;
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
			String message = "";
			// The two branches differ only in the isSuccess literal; a failed result with code E1
			// and description done yields {'isSuccess':false,code:'E1',msg:'done'}.
			if (result.isSuccess()) {
				message = new StringBuilder()
				.append("{'isSuccess':true,code:'")
				.append(result.getErrCode()).append("',msg:'")
				.append(result.getErrDesc()).append("'}")
				.toString();
			} else {
				message = new StringBuilder()
				.append("{'isSuccess':false,code:'")
				.append(result.getErrCode()).append("',msg:'")
				.append(result.getErrDesc()).append("'}")
				.toString();
			}
			// The request never reaches later filters or the servlet; this body is the whole
			// response.
			// Must precede getWriter, after which setting the encoding has no effect.
			resp.setCharacterEncoding("UTF-8");
			PrintWriter pw = resp.getWriter();
			pw.print(message);
			pw.close();
		} catch (Exception e) {
			// Any failure, whether from authentication or from writing the body, reaches the
			// container as a ServletException.
			throw new ServletException(e);
		}
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// A missing init parameter yields null, which is handed to the setter unchanged.
		this.setAuthURL(filterConfig.getInitParameter("authURL"));
		this.setAppId(filterConfig.getInitParameter("appId"));
	}

}
