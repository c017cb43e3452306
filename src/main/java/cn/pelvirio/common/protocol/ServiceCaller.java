package cn.pelvirio.common.protocol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Forwards a call to the remote service: the argument is posted as JSON and the answer parsed
 * into the given type.
 */
public class ServiceCaller {

	private ServiceCaller() {}

	/**
	 * Posts arg as JSON to the service's base address (system property service.url, default
	 * http://localhost:8090/) followed by apuri. A refused connection or an HTTP error answer
	 * throws UncheckedIOException naming the address.
	 */
	public static Object call(String apuri, Object arg, TypeReference<?> type) {
		String url = System.getProperty("service.url", "http://localhost:8090/") + apuri;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(JSON.toJSONString(arg).getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = conn.getInputStream()) {
				return JSON.parseObject(in, StandardCharsets.UTF_8, type.getType());
			}
		} catch (IOException e) {
			throw new UncheckedIOException("service call to " + url + " failed", e);
		}
	}

}
