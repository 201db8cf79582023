package com.lordenor.wxrd.rxhttp;

import java.util.Map;

public class HttpResponse {

	/** true,有下一页*/
	public boolean next;
	/**
	 * callItems reads "hasnext" from here; callItem and callParams hand this map to their
	 * callbacks.
	 */
	public Map<String, String> params;
	/** 返回字符串*/
	public String result;
	/** 条目信息*/
	public String itemValue;
	/** 请求的code*/
	public int requestCode;
	/** 服务器code*/
	public int code;
	/** 服务器信息*/
	public String message;
	/** 错误码*/
	public int error_code;
	/** 错误*/
	public Throwable e;
	/** 是否成功*/
	public boolean success;

}
