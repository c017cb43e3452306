package cn.pelvirio.fsdp.service.login.domain;

import cn.pelvirio.common.domain.BaseDomain;

/**
 * The logged-in user's record, kept in the HTTP session.
 */
public class LoginDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/**
	 * Login token sent with each service call.
	 */
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
