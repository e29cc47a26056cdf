/*
 * Holds the cause text of an error.
 */
package com.galmetra.android.defaults.app.business.domain;

public class AppErrorInfo {

	private String cause;

	public void setCause(String cause) {
		this.cause = cause;
	}
}
