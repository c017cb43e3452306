/*
 * Holds one virtual machine as sent to the add, delete and IP-check calls. It carries the
 * machine's identity, IP address and name, its disk, memory and CPU sizing, descriptive and audit
 * fields, and the id and IP of its host. All fields are plain values with unchecked getters and
 * setters, so a caller sets only the fields a given remote operation reads. State, autostart and
 * the creation and operation times are kept as free strings, so their formats and allowed values
 * are set outside this class.
 */
package cn.pelvirio.virtual.domain;

import cn.pelvirio.common.domain.BaseDomain;

public class VirtualHostDomain extends BaseDomain {

		private static final long serialVersionUID = 1L;
		
	    /**
	     * This is a separate field from virtualid, and the two are stored independently with no
	     * link kept between them.
	     */
	    private String id;

	    /**
	     * 虚拟机id
	     */
	    private String virtualid;
	    
	    /**
	     * 虚拟机ip
	     */
	    private String virtualip;
	   
	    /**
	     * 虚拟机名称
	     */
	    private String virtualname;
	   
	    /**
	     * 虚拟机磁盘
	     */
	    private double totalspace;

	    /**
	     * 内存
	     */
	    private double  memory;

	    /**
	     * cpu个数
	     */
	    private int cpunum;
	    
	    /**
	     * 虚拟机描述
	     */
	    private String virtualdesc;
	    
	    /**
	     * 创建人员
	     */
	    private String creator;
	    
	    /**
	     * 创建时间
	     */
	    private String createtime;
	    
	    /**
	     * 操作人员
	     */
	    private String opuserid;
	    
	    /**
	     * 操作时间
	     */
	    private String optime;
	    
	    /**
	     * 备注
	     */
	    private String remark; 
	    
	    /**
	     * 主机id
	     */
	    private String hostid;
	    
	    /**
	     * 虚拟机状态
	     */
	    private String state;
	    
	    /**
	     * 是否随开机启动
	     */
	    private String autostart;
	    
	    /**
	     * 主机ip
	     */
	    private String hostip;
	    
	    
	    /**
	     * This is stored as a free string with no format enforced here.
	     */
	    private String virtualimage;
	    
	    public String getVirtualimage() {
		return virtualimage;
	}

	public void setVirtualimage(String virtualimage) {
		this.virtualimage = virtualimage;
	}

	public String getId() {
			return id;
		}
	
		public void setId(String id) {
			this.id = id;
		}
	
		public String getState() {
			return state;
		}
	
		public void setState(String state) {
			this.state = state;
		}
	
		public String getAutostart() {
			return autostart;
		}
	
		/**
		 * Any string is accepted here, because the allowed autostart values are not defined in
		 * this class.
		 */
		public void setAutostart(String autostart) {
			this.autostart = autostart;
		}
	
		public String getHostip() {
			return hostip;
		}
	
		public void setHostip(String hostip) {
			this.hostip = hostip;
		}
	
		public String getVirtualid() {
			return virtualid;
		}
	
		public void setVirtualid(String virtualid) {
			this.virtualid = virtualid;
		}
	
		public String getVirtualip() {
			return virtualip;
		}
	
		public void setVirtualip(String virtualip) {
			this.virtualip = virtualip;
		}
	
		public String getVirtualname() {
			return virtualname;
		}
	
		public void setVirtualname(String virtualname) {
			this.virtualname = virtualname;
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
	
		public String getVirtualdesc() {
			return virtualdesc;
		}
	
		public void setVirtualdesc(String virtualdesc) {
			this.virtualdesc = virtualdesc;
		}
	
		public String getCreator() {
			return creator;
		}
	
		public void setCreator(String creator) {
			this.creator = creator;
		}
	
		public String getCreatetime() {
			return createtime;
		}
	
		/**
		 * The time is stored exactly as passed, with no parsing, so ordering or comparing times
		 * depends on the string format the caller uses.
		 */
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
	
		public String getOpuserid() {
			return opuserid;
		}
	
		public void setOpuserid(String opuserid) {
			this.opuserid = opuserid;
		}
	
		public String getOptime() {
			return optime;
		}
	
		public void setOptime(String optime) {
			this.optime = optime;
		}

		public String getRemark() {
			return remark;
		}
	
		public void setRemark(String remark) {
			this.remark = remark;
		}

		/**
		 * This should match a HostDomain hostid when the machine is listed under that host, but
		 * the class does not check it.
		 */
		public String getHostid() {
		return hostid;
	}

	public void setHostid(String hostid) {
		this.hostid = hostid;
	}

}
