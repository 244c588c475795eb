package com.dravator.xinhuasdk.ossUpload.oss;

import java.util.HashMap;

/** How to ask the token service for credentials: method, headers, a JSON body, query parameters. */
public interface OssSTSAuthRequest {

    String method();

    HashMap<String, String> headers();

    Object body();

    HashMap<String, String> queryMap();
}
