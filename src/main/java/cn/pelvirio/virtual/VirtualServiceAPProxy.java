/*
 * Forwards host and virtual-machine requests for the current web user to a remote service through
 * ServiceCaller. Each public method gets the current servlet request from Spring's
 * RequestContextHolder, reads the session token through getToken, appends it as a "token" query
 * parameter to a fixed service path, and passes its argument as the payload. A fastjson
 * TypeReference tells the caller which typed ReturnValueDomain to build from the reply. Every
 * method must therefore run on a thread bound to an active web request, because outside one
 * getRequestAttributes returns null and the cast chain fails.
 */
package cn.pelvirio.virtual;

import cn.pelvirio.common.domain.ReturnValueDomain;
import cn.pelvirio.common.non.NonUtil;
import cn.pelvirio.common.protocol.ServiceCaller;
import cn.pelvirio.fsdp.server.util.SessionUtil;
import cn.pelvirio.fsdp.service.login.domain.LoginDomain;
import cn.pelvirio.virtual.domain.HostDomain;
import cn.pelvirio.virtual.domain.VirtualHostDomain;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class VirtualServiceAPProxy  {

	/**
	 * The private constructor blocks instantiation, since every member is static.
	 */
	private VirtualServiceAPProxy() {}
	
	/**
	 * 查询主机资源
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static ReturnValueDomain<List<HostDomain>> queryHost() {
		String apuri = "service/pelvirio/virtual/queryhost";  //主机信息查询
		// This gets the request bound to the current thread, so the token belongs to whichever
		// user's request is being served.
		HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		String token = getToken(request); 
		// The anonymous TypeReference subclass keeps the full generic type at runtime, so fastjson
		// builds the list elements as HostDomain rather than generic maps. A null payload is sent
		// because listing hosts needs no argument.
		ReturnValueDomain<List<HostDomain>> ret =(ReturnValueDomain<List<HostDomain>>)ServiceCaller.call(apuri+"?token="+token, null, new TypeReference<ReturnValueDomain<List<HostDomain>>>() {});
		return ret;
	}
	
	/**
	 * 根据主机id，查询主机资源
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static ReturnValueDomain<HostDomain> queryHostByid(HostDomain arg) {
		String apuri = "service/pelvirio/virtual/queryhostbyid";
		HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		String token = getToken(request); 
		// The whole HostDomain is sent as the payload, so the caller fills in the host fields the
		// service needs.
		ReturnValueDomain<HostDomain> ret =(ReturnValueDomain<HostDomain>)ServiceCaller.call(apuri+"?token="+token, arg, new TypeReference<ReturnValueDomain<HostDomain>>() {});
		return ret;
	}
	
	/**
	 * 校验所输入的ip
	 * @param arg
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static ReturnValueDomain<String> checkVirtualip(VirtualHostDomain arg) {
		String apuri = "service/pelvirio/virtual/checkvirtualip";
		HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		String token = getToken(request); 
		ReturnValueDomain<String> ret =(ReturnValueDomain<String>)ServiceCaller.call(apuri+"?token="+token, arg, new TypeReference<ReturnValueDomain<String>>() {});
		return ret;
	}
	
	/**
	 * This follows the same pattern as checkVirtualip, posting the VirtualHostDomain to the delete
	 * path and reading the reply payload as a String.
	 */
	@SuppressWarnings("unchecked")
	public static ReturnValueDomain<String> deleteVirtualhost(VirtualHostDomain arg) {
		String apuri = "service/pelvirio/virtual/deletevirtual";
		HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		String token = getToken(request); 
		ReturnValueDomain<String> ret =(ReturnValueDomain<String>)ServiceCaller.call(apuri+"?token="+token, arg, new TypeReference<ReturnValueDomain<String>>() {});
		return ret;
	}
	
	/**
	 * This follows the same pattern for adding a virtual machine, posting the full
	 * VirtualHostDomain and expecting a String payload back.
	 */
	@SuppressWarnings("unchecked")
	public static ReturnValueDomain<String> addVirtualhost(VirtualHostDomain arg) {
		String apuri = "service/pelvirio/virtual/addvirtual";
		HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		String token = getToken(request); 
		ReturnValueDomain<String> ret =(ReturnValueDomain<String>)ServiceCaller.call(apuri+"?token="+token, arg, new TypeReference<ReturnValueDomain<String>>() {});
		return ret;
	}

	/**
	 * When the session has no login domain, this returns an empty string, so the URL ends in
	 * "?token=" and the remote call still goes out. The remote service decides how to treat the
	 * empty token.
	 */
	private static String getToken(HttpServletRequest request) {
		LoginDomain logindomain = SessionUtil.getLoginDomain(request);
		String  token = "";
		if(NonUtil.isNotNon(logindomain)){
			token = logindomain.getToken();
		}
		return token;
	}


}
