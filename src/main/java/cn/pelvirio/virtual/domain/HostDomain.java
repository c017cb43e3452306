/*
 * Holds one physical host as returned by queryHost and queryHostByid: its id, name and IP address,
 * one disk partition with total and free space, total and free memory, its CPU count, and the
 * virtual machines placed on it. The class only stores data through plain getters and setters,
 * which fastjson uses to fill it from a reply. No field is checked or derived here, so consistency
 * between totals and free amounts rests with whoever fills the object.
 */
package cn.pelvirio.virtual.domain;

import cn.pelvirio.common.domain.BaseDomain;

import java.util.List;

public class HostDomain extends BaseDomain {

		private static final long serialVersionUID = 1L;
		/**
	     * 主机id
	     */
	    private String hostid;
	   
	    /**
	     * 主机名称
	     */
	    private String hostname;
	    
	    /**
	     * 主机ip
	     */
	    private String hostip;


	    /**
	     * 磁盘分区
	     */
	    private String partition;
	    
	    /**
	     * 磁盘总空间
	     */
	    private double totalspace;

	    
	    /**
	     * This is the free counterpart of totalspace. Nothing here keeps it at or below totalspace
	     * or fixes its unit.
	     */
	    private double freespace;

	    /**
	     * 内存
	     */
	    private double memory;
	    
	    /**
	     * This is the free counterpart of memory, stored as given with no check against the total.
	     */
	    private double freememory;

	    /**
	     * cpu个数
	     */
	    private int cpunum;
	      
	    /**
	     * This lists the virtual machines on this host. It stays null until set, and the setter
	     * and getter share the same list reference, so changes made through one show up through
	     * the other.
	     */
	    private List<VirtualHostDomain> virtuallist;

		public double getFreespace() {
			return freespace;
		}

		public void setFreespace(double freespace) {
			this.freespace = freespace;
		}

		public double getFreememory() {
			return freememory;
		}

		public void setFreememory(double freememory) {
			this.freememory = freememory;
		}

		
		public String getHostid() {
			return hostid;
		}

		public void setHostid(String hostid) {
			this.hostid = hostid;
		}

		public String getHostname() {
			return hostname;
		}

		public void setHostname(String hostname) {
			this.hostname = hostname;
		}

		public String getHostip() {
			return hostip;
		}

		public void setHostip(String hostip) {
			this.hostip = hostip;
		}

		public String getPartition() {
			return partition;
		}

		public void setPartition(String partition) {
			this.partition = partition;
		}

		public double getTotalspace() {
			return totalspace;
		}

		public void setTotalspace(double totalspace) {
			this.totalspace = totalspace;
		}

	
		public double getMemory() {
			return memory;
		}

		public void setMemory(double memory) {
			this.memory = memory;
		}

		public int getCpunum() {
			return cpunum;
		}

		public void setCpunum(int cpunum) {
			this.cpunum = cpunum;
		}

		public List<VirtualHostDomain> getVirtuallist() {
			return virtuallist;
		}

		public void setVirtuallist(List<VirtualHostDomain> virtuallist) {
			this.virtuallist = virtuallist;
		}

}
