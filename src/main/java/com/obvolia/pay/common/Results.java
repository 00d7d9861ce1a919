/*
 * Holds a transaction outcome as a code, a message and an optional attachment; code "0000" means
 * success, and the defaults describe a failure.
 */
package com.obvolia.pay.common;

public class Results<T> {

	private String code = "9999";

	private String msg = "交易失败";

	/**
	 * This field is written only by setSuccess and shown by toString; isSuccess() reads code
	 * instead.
	 */
	private boolean isSuccess = false;

	private T attachment;

	public Results() {

	}

	public Results(String code, String msg, T attachment) {
		this.code = code;
		this.msg = msg;
		this.attachment = attachment;
	}

	public Results(String code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getAttachment() {
		return attachment;
	}

	public void setAttachment(T attachment) {
		this.attachment = attachment;
	}

	public void clean() {
		this.code = "";
		this.msg = "";
		this.attachment = null;
	}

	public boolean isSuccess() {
		return("0000".equals(this.code));
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;

		if (isSuccess) {
			this.code = "0000";
			this.msg = "交易成功";
		} else {
			// Only a success code is replaced, so an earlier failure code such as "1001" and its
			// message are kept.
			if ("0000".equals(this.code)) {
				this.code = "9999";
				this.msg = "交易失败";
			}
		}

	}

	@Override
	public String toString() {
		return "Results [code=" + code + ", msg=" + msg + ", isSuccess=" + isSuccess + ", attachment=" + attachment
				+ "]";
	}
}
