package com.lordenor.wxrd.rxhttp;

import rx.functions.Action1;

/** rxjava,需要转接口*/
public abstract class ErrorAction implements Action1<Throwable> {

	private HttpException exception;

	public boolean noNetwork() {
		return HttpException.NO_NET_WORK == exception.code;
	}

	@Override
	public void call(Throwable throwable) {
		// Only an HttpException reaches the abstract callback; any other throwable is dropped
		// without calling it.
		if (throwable instanceof HttpException) {
			exception = (HttpException) throwable;
			call(noNetwork(), exception);
		}
	}

	public abstract void call(boolean noNetwork, HttpException exception);

}
