// Stand-in for xUtils 2 (com.lidroid.xutils): HttpException, a failed request.
package com.lidroid.xutils.exception;

/**
 * xUtils adds an exception code (getExceptionCode).
 */
public class HttpException extends Exception {
	public HttpException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
