/*
 * Runs the upstream work on the IO scheduler and delivers results by posting each one to the
 * Android main thread's Handler.
 */
package com.galmetra.android.defaults.app.utils;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RxJavaUtil {

	public static <T> Observable.Transformer<T, T> applySchedulers() {
		return observable -> observable.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.from(runnable -> new Handler(Looper.getMainLooper()).post(runnable)));
	}
}
