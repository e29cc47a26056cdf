/*
 * Retrofit endpoint that POSTs the corp code as a query parameter and yields the corp's contacts
 * as a JSON list.
 */
package com.galmetra.android.defaults.eim.api;

import com.galmetra.android.defaults.app.mapper.EimContacts;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface EimService {

	@POST("eim/loadAllContactsWithPinyin.do")
	Observable<List<EimContacts>> loadAllContactsWithPinyin(@Query("corpCode") String corpCode);
}
