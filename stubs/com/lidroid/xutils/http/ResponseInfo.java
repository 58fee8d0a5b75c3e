// Stand-in for xUtils 2 (com.lidroid.xutils): ResponseInfo, result holds the response body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	/**
	 * xUtils also carries statusCode and headers.
	 */
	public T result;
}
