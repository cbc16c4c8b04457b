/* Stand-in for OkGo's GET request (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(HttpUrl target, StringCallback callback) {
        return new Request.Builder().url(target).get();
    }
}
