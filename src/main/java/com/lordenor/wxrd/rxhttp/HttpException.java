/*
 * Failure carrying a category in code, normally one of the constants below, and a display message
 * kept apart from the Exception detail message. The four-argument form stores its third argument
 * in messageCode and its fourth in code.
 */
package com.lordenor.wxrd.rxhttp;

public class HttpException extends Exception {

	public static final int NO_NET_WORK = -1, REQUEST_FAIL = 0, RESPONSE_FAIL = 1, INTERNAL_FAIL = 2, NO_ITEM = 3,
			DATA_FAIL = 4, DATA_EMPTY = 5;

	public String message = "";
	public int code;
	public int messageCode;

	public HttpException(String detailMessage, String message, int code) {
		super(detailMessage);
		this.message = message;
		this.code = code;
	}

	public HttpException(String string, String message, int errCode, int code) {
		super(string);
		this.messageCode = errCode;
		this.message = message;
		this.code = code;
	}

}
