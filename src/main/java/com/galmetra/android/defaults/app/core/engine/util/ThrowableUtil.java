/*
 * Wraps a Throwable's message, possibly null, as an AppErrorInfo cause, e.g. "HTTP 403 Forbidden"
 * from a refused request.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;

public class ThrowableUtil {

	public static AppErrorInfo throwableToAppErrorInfo(Throwable e) {
		AppErrorInfo appErrorInfo = new AppErrorInfo();
		appErrorInfo.setCause(e.getMessage());
		return appErrorInfo;
	}
}
