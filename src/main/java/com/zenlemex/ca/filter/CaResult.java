/*
 * Holds one authentication outcome: a success flag, an error code and description, and user
 * attributes, all set only by the constructor; Serializable so the Hessian proxy can return it.
 */
package com.zenlemex.ca.filter;

import java.io.Serializable;
import java.util.Map;

/**
 * The outcome of one authentication, as the CA service returns it.
 */
public class CaResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean success;

	private String errCode;

	private String errDesc;

	/**
	 * Null on the rejected-credentials result the filter builds itself.
	 */
	private Map<String, Object> attrs;

	public CaResult(boolean success, String errCode, String errDesc,
			Map<String, Object> attrs) {
		this.success = success;
		this.errCode = errCode;
		this.errDesc = errDesc;
		this.attrs = attrs;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrDesc() {
		return errDesc;
	}

	public Map<String, Object> getAttrs() {
		return attrs;
	}
}
