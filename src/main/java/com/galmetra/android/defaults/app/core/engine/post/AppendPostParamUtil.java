/*
 * Turns a request whose parameters sit in its URL query into a form-encoded POST to the same
 * address without the query. getFullRequest copies each query pair into the form body through
 * getUrlParams and getUrlParamStr, then adds the app key, a signature from getSign, the current
 * time and the session id held by MainApplication. The signature is built only from the part of
 * the path after the text "open", so the URL must contain that text. The returned request carries
 * only the new URL and the form body.
 */
package com.galmetra.android.defaults.app.core.engine.post;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.core.engine.util.DecodeUtils;
import com.galmetra.android.defaults.app.utils.MD5GeneratorUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AppendPostParamUtil {

  public static Request getFullRequest(Request request) {
    final FormBody.Builder build = new FormBody.Builder();
    HttpUrl reqUrl = request.url();
    String url_old = reqUrl.toString();
    try {
      // The decoded copy supplies the base URL for the signature and the new request; the
      // parameters are read from the undecoded string below.
      url_old = URLDecoder.decode(url_old, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Map<String, String> oldParams = getUrlParams(reqUrl.toString());
    if (oldParams != null && !oldParams.isEmpty()) {
      for (String key : oldParams.keySet()) {
        build.add(key, oldParams.get(key));
      }
    }
    // Everything before the first '?' becomes the POST target, so the query pairs travel only in
    // the body.
    String url = url_old.split("[?]")[0];
    String sign_ = getSign(url);
    build.add("appKey_", AppEnvConstants.appKey);
    build.add("sign_", sign_);
    // Milliseconds since the epoch, taken when the request is rebuilt.
    build.add("timestamp_", String.valueOf(new Date().getTime()));
    build.add("session_", MainApplication.getSessionId());
    RequestBody formBody = build.build();
    return new Request.Builder().url(url).post(formBody).build();
  }

  private static String getSign(String url) {
    // For ".../openUser/login.json", the text after "open" is "User/login.json" and the text
    // before its first dot is "User/login", so the value hashed is appSecret|User/login|appSecret.
    String[] urlParts = url.split("open");
    String url_tail = null;
    if (urlParts.length >= 2) {
      url_tail = urlParts[1];
    }
    urlParts = url_tail.split("\\.");
    String url_used_sign = null;
    if (urlParts.length >= 2) {
      url_used_sign = urlParts[0];
    }
    String signStr = AppEnvConstants.appSecret + "|" + url_used_sign + "|"
        + AppEnvConstants.appSecret;
    String sign = MD5GeneratorUtil.getHexMD5(signStr);
    // The hex digest is upper-cased before use; a null digest is passed on unchanged.
    if (sign != null) {
      sign = sign.toUpperCase();
    }
    return sign;
  }

  private static Map<String, String> getUrlParams(String url) {
    Map<String, String> params = null;
    String parStr = getUrlParamStr(url);
    if (!StringUtils.isBlank(parStr)) {
      String[] paramArray = parStr.split("[&]");
      if (paramArray.length != 0) {
        params = new HashMap<String, String>(paramArray.length);
        for (String param : paramArray) {
          // "a=" yields a single element and is stored with an empty value, and a blank key is
          // dropped; a later duplicate key replaces an earlier one in the map.
          String[] p = param.split("[=]");
          if (p.length > 1) {
            // Each value goes through DecodeUtils.decodeMessages twice.
            params.put(p[0], DecodeUtils.decodeMessages(DecodeUtils.decodeMessages(p[1])));
          } else if (StringUtils.isNotBlank(p[0])) {
            params.put(p[0], "");
          }
        }
      }
    }
    return params;
  }

  private static String getUrlParamStr(String url) {
    String parStr = null;
    if (StringUtils.isNotBlank(url)) {
      String urlArray[] = url.trim().split("[?]");
      if (urlArray.length > 1) {
        parStr = urlArray[1];
      }
    }
    return parStr;
  }
}
