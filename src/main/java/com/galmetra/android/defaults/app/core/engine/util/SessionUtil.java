/*
 * Logs a user in through UcService.loginV2, passing the password through DecodeUtils.encodeMessage
 * and using the fixed app code "CloudStudy". Each emitted session id is stored in MainApplication
 * before being passed on, so requests rebuilt afterwards can read it. Nothing runs until the
 * caller subscribes.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.core.engine.engine.ServiceManager;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.android.defaults.uc.util.AppClientInfoUtil;

import rx.Observable;
import rx.functions.Func1;

public class SessionUtil {

  public static Observable<String> getSessionId(String corpCode, String loginName, String password) {
    String appCode = "CloudStudy";
    UcService ucService = ServiceManager.getService(UcService.class);
    Observable<String>  sessionIdObservable = ucService.loginV2(loginName,
        DecodeUtils.encodeMessage(password), corpCode, appCode, AppClientInfoUtil.getAppClientInfo());
    return sessionIdObservable.flatMap(new Func1<String, Observable<String>>() {
      @Override public Observable<String> call(String sessionId) {
        // Stored as a side effect before re-emitting, so later subscribers see the id already
        // saved.
        MainApplication.setSessionId(sessionId);
        return Observable.just(sessionId);
      }
    });
  }

}
