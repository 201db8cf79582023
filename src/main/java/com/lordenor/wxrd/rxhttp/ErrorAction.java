/*
 * Adapts an RxJava error callback into a two-argument callback: any throwable is stored as an
 * HttpException and passed on with a flag that is true when its code equals NO_NET_WORK.
 */
package com.lordenor.wxrd.rxhttp;

import rx.functions.Action1;

/** rxjava,需要转接口*/
public abstract class ErrorAction implements Action1<Throwable> {

	private HttpException exception;

	/**
	 * Reads the exception stored by call(Throwable), so it is valid only after that method has
	 * run.
	 */
	public boolean noNetwork() {
		return HttpException.NO_NET_WORK == exception.code;
	}

	@Override
	public void call(Throwable throwable) {
		// Any other throwable reaches the abstract callback as an internal failure.
		exception = throwable instanceof HttpException ? (HttpException) throwable
				: new HttpException(throwable.getMessage(), "INTERNAL_FAIL", HttpException.INTERNAL_FAIL);
		call(noNetwork(), exception);
	}

	public abstract void call(boolean noNetwork, HttpException exception);

}
