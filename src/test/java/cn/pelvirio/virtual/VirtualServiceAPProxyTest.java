/*
 * Tests VirtualServiceAPProxy against a local HttpServer. The server records the path and body of
 * the last request and replies with whatever answer and status the test has set. Before each test,
 * service.url points at that server, and a mock request is bound to the thread; its session holds
 * a LoginDomain with token tok1. Each test then calls one proxy method and checks three things:
 * the recorded path with its token query, the posted JSON, and the parsed ReturnValueDomain. The
 * static fields are shared by the handler thread and the test thread.
 */
package cn.pelvirio.virtual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.pelvirio.common.domain.ReturnValueDomain;
import cn.pelvirio.fsdp.server.util.SessionUtil;
import cn.pelvirio.fsdp.service.login.domain.LoginDomain;
import cn.pelvirio.virtual.domain.HostDomain;
import cn.pelvirio.virtual.domain.VirtualHostDomain;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class VirtualServiceAPProxyTest {

	private static HttpServer server;
	private static String base;
	private static String path;
	private static String body;
	private static String answer;
	private static int status;

	@BeforeAll
	static void startServer() throws IOException {
		// Port 0 lets the system choose a free port, and backlog 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Path and body are stored before the response is sent, so they are already set when
			// the proxy call returns to the test.
			path = exchange.getRequestURI().toString();
			// The \A delimiter makes the Scanner return the whole request body as one token.
			body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			// The length argument is the exact byte count of the answer. A status of 500 makes the
			// client's input stream throw, which ServiceCaller wraps.
			exchange.sendResponseHeaders(status, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		// The trailing slash is needed because ServiceCaller appends the call's path directly to
		// service.url.
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
		// Clearing the property and the thread-bound request keeps later tests in the same JVM
		// from using this closed server or the mock login.
		System.clearProperty("service.url");
		RequestContextHolder.resetRequestAttributes();
	}

	@BeforeEach
	void login() {
		// This is set again before every test because serviceFailureThrowsNamingTheAddress points
		// it at an unused port.
		System.setProperty("service.url", base);
		status = 200;
		MockHttpServletRequest request = new MockHttpServletRequest();
		LoginDomain login = new LoginDomain();
		login.setToken("tok1");
		request.getSession().setAttribute(SessionUtil.LOGIN_DOMAIN, login);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
	}

	@Test
	void queryHostReturnsHostsWithTheirVirtualMachines() {
		// Each host nests a virtuallist, so a passing test shows the generic list type is parsed
		// down to VirtualHostDomain objects.
		answer = "{\"success\":true,\"object\":[{\"hostid\":\"h1\",\"virtuallist\":[{\"virtualid\":\"v1\"}]}]}";
		ReturnValueDomain<List<HostDomain>> ret = VirtualServiceAPProxy.queryHost();
		assertEquals("/service/pelvirio/virtual/queryhost?token=tok1", path);
		VirtualHostDomain virtual = ret.getObject().get(0).getVirtuallist().get(0);
		assertEquals("v1", virtual.getVirtualid());
		assertTrue(ret.isSuccess());
	}

	@Test
	void queryHostByidPostsTheHostid() {
		answer = "{\"success\":true,\"object\":{\"hostid\":\"h2\",\"hostname\":\"node2\",\"cpunum\":8}}";
		HostDomain arg = new HostDomain();
		arg.setHostid("h2");
		HostDomain host = VirtualServiceAPProxy.queryHostByid(arg).getObject();
		assertEquals("/service/pelvirio/virtual/queryhostbyid?token=tok1", path);
		// The posted body is the argument serialized to JSON, so its hostid field is readable
		// here.
		assertEquals("h2", JSON.parseObject(body).getString("hostid"));
		assertEquals("node2", host.getHostname());
		assertEquals(8, host.getCpunum());
	}

	@Test
	void checkVirtualipPostsTheIp() {
		// A failed answer comes back as an ordinary return value, not an exception, and its msg is
		// kept.
		answer = "{\"success\":false,\"msg\":\"ip in use\"}";
		VirtualHostDomain arg = new VirtualHostDomain();
		arg.setVirtualip("10.0.0.5");
		ReturnValueDomain<String> ret = VirtualServiceAPProxy.checkVirtualip(arg);
		assertEquals("/service/pelvirio/virtual/checkvirtualip?token=tok1", path);
		assertEquals("10.0.0.5", JSON.parseObject(body).getString("virtualip"));
		assertEquals("ip in use", ret.getMsg());
	}

	@Test
	void addVirtualhostReturnsTheNewVirtualid() {
		answer = "{\"success\":true,\"object\":\"v9\"}";
		VirtualHostDomain arg = new VirtualHostDomain();
		arg.setHostid("h1");
		arg.setVirtualip("10.0.0.6");
		ReturnValueDomain<String> ret = VirtualServiceAPProxy.addVirtualhost(arg);
		assertEquals("/service/pelvirio/virtual/addvirtual?token=tok1", path);
		assertEquals("h1", JSON.parseObject(body).getString("hostid"));
		assertEquals("10.0.0.6", JSON.parseObject(body).getString("virtualip"));
		assertEquals("v9", ret.getObject());
	}

	@Test
	void deleteVirtualhostPostsTheVirtualid() {
		answer = "{\"success\":true,\"msg\":\"deleted\"}";
		VirtualHostDomain arg = new VirtualHostDomain();
		arg.setVirtualid("v1");
		ReturnValueDomain<String> ret = VirtualServiceAPProxy.deleteVirtualhost(arg);
		assertEquals("/service/pelvirio/virtual/deletevirtual?token=tok1", path);
		assertEquals("v1", JSON.parseObject(body).getString("virtualid"));
		assertEquals("deleted", ret.getMsg());
	}

	@Test
	void noLoginSendsAnEmptyToken() {
		answer = "{\"success\":false}";
		// The request has no session, so no login can be found.
		MockHttpServletRequest request = new MockHttpServletRequest();
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		VirtualServiceAPProxy.queryHost();
		assertEquals("/service/pelvirio/virtual/queryhost?token=", path);
		// Looking up the token must not create a session on the request.
		assertNull(request.getSession(false));
		// Now a session exists but holds no LoginDomain, and the token sent is still empty.
		request.getSession();
		VirtualServiceAPProxy.queryHost();
		assertEquals("/service/pelvirio/virtual/queryhost?token=", path);
	}

	@Test
	void serviceFailureThrowsNamingTheAddress() throws IOException {
		answer = "{}";
		// An HTTP error status must turn into UncheckedIOException carrying the full address.
		status = 500;
		UncheckedIOException error = assertThrows(UncheckedIOException.class, () -> VirtualServiceAPProxy.queryHost());
		assertTrue(error.getMessage().contains(base + "service/pelvirio/virtual/queryhost"));
		int closed;
		// The socket takes a free port and closes at once, leaving nothing listening there, so the
		// second call's connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		System.setProperty("service.url", "http://127.0.0.1:" + closed + "/");
		error = assertThrows(UncheckedIOException.class, () -> VirtualServiceAPProxy.queryHost());
		assertTrue(error.getMessage().contains("127.0.0.1:" + closed));
	}

}
