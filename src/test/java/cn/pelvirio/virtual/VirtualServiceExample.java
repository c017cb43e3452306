/*
 * Calls the service in a fixed order. It lists the hosts and reads the first one again by id. On
 * that host it checks a new address, adds a virtual machine there, and deletes it using the id
 * that the add returned. After each call it prints the ReturnValueDomain as JSON.
 */
package cn.pelvirio.virtual;

import cn.pelvirio.common.domain.ReturnValueDomain;
import cn.pelvirio.fsdp.server.util.SessionUtil;
import cn.pelvirio.fsdp.service.login.domain.LoginDomain;
import cn.pelvirio.virtual.domain.HostDomain;
import cn.pelvirio.virtual.domain.VirtualHostDomain;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Runs the five calls against the virtual service at service.url, doing the web container's part:
 * a request whose session holds a login, bound to this thread.
 */
public class VirtualServiceExample {

	public static void main(String[] args) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		LoginDomain login = new LoginDomain();
		login.setToken("example-token");
		request.getSession().setAttribute(SessionUtil.LOGIN_DOMAIN, login);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));

		ReturnValueDomain<List<HostDomain>> hosts = VirtualServiceAPProxy.queryHost();
		print("queryHost", hosts);
		// The service must report at least one host; an empty list throws
		// IndexOutOfBoundsException.
		HostDomain host = hosts.getObject().get(0);
		print("queryHostByid", VirtualServiceAPProxy.queryHostByid(host));
		VirtualHostDomain virtual = new VirtualHostDomain();
		virtual.setHostid(host.getHostid());
		virtual.setVirtualname("example");
		virtual.setVirtualip("192.0.2.150");
		print("checkVirtualip", VirtualServiceAPProxy.checkVirtualip(virtual));
		ReturnValueDomain<String> added = VirtualServiceAPProxy.addVirtualhost(virtual);
		print("addVirtualhost", added);
		// deleteVirtualhost identifies the machine by virtualid, which only the add call supplies;
		// a failed add leaves it null.
		virtual.setVirtualid(added.getObject());
		print("deleteVirtualhost", VirtualServiceAPProxy.deleteVirtualhost(virtual));
	}

	private static void print(String call, ReturnValueDomain<?> ret) {
		// fastjson serializes through the getters, so success, msg and object all appear in the
		// printed line.
		System.out.println(call + ": " + JSON.toJSONString(ret));
	}

}
