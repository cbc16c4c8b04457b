/*
 * Stand-in for the OkGo HTTP library (not served by any registry): only the members that the app
 * calls, doing the real HTTP work through okhttp3. With the system property "okgo.server" set
 * (for example http://127.0.0.1:8080), every request goes to that server, whatever host its URL
 * names, keeping path and query; unset, URLs go out as written.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
