/*
 * Holds one decoded server response. Callers read the code, message and data through getters, and
 * setData lets code attach or replace the payload after construction.
 */
package com.zentevo.base.bean;

/**
 * 网络请求返回结果：{"code": int, "message": String, "data": T}，code 为 0 表示成功
 */
public class HttpResp<T> {

	private int code;
	private String message;
	private T data;

	public HttpResp() {
	}

	public HttpResp(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
