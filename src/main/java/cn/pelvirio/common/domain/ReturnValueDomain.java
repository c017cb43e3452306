package cn.pelvirio.common.domain;

/**
 * What every service call returns, filled from the service's JSON answer.
 */
public class ReturnValueDomain<T> {

	private boolean success;

	private String msg;

	/**
	 * The object the service returned.
	 */
	private T object;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

}
