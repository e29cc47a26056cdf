/*
 * Login endpoint taking credentials, corp, app code and client info as query parameters; Gson
 * parses the reply into a String.
 */
package com.galmetra.android.defaults.uc.api;

import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface UcService {

	@POST("user/loginV2.do")
	Observable<String> loginV2(@Query("loginName") String loginName, @Query("password") String password,
			@Query("corpCode") String corpCode, @Query("appCode") String appCode,
			@Query("appClientInfo") String appClientInfo);
}
