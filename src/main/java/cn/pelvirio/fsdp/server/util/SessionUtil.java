package cn.pelvirio.fsdp.server.util;

import cn.pelvirio.fsdp.service.login.domain.LoginDomain;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionUtil {

	/**
	 * Session attribute that holds the LoginDomain.
	 */
	public static final String LOGIN_DOMAIN = "loginDomain";

	private SessionUtil() {}

	/**
	 * The LoginDomain of the request's session; null when there is no session or no login.
	 * No session is created.
	 */
	public static LoginDomain getLoginDomain(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		if (session == null) {
			return null;
		}
		return (LoginDomain) session.getAttribute(LOGIN_DOMAIN);
	}

}
