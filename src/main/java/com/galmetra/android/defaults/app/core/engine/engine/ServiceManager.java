/*
 * Creates Retrofit proxies for service interfaces, with RxJava call adapters and Gson JSON
 * parsing.
 */
package com.galmetra.android.defaults.app.core.engine.engine;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.core.engine.post.AppendPostParamUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager {

	/**
	 * Builds a fresh client per call, so a changed baseUrl applies to the next service; each
	 * request passes through AppendPostParamUtil.getFullRequest before sending.
	 */
	public static <T> T getService(Class<T> service) {
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(chain -> chain.proceed(AppendPostParamUtil.getFullRequest(chain.request()))).build();
		return new Retrofit.Builder().baseUrl(AppEnvConstants.baseUrl).client(client)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create()).build().create(service);
	}
}
