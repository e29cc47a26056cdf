/*
 * Presenters bound to a view of type V by attach and detach calls.
 */
package com.galmetra.android.defaults.app.business.base;

public abstract class BasePresenter<V> {

	public abstract void attachView(V view);

	public abstract void detachView();
}
