/*
 * Stand-in for OkGo's request base (see com.lzy.okgo.OkGo): builds the okhttp3 request, sends it
 * and hands the answer to the StringCallback on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    private Object tag;
    private long connTimeOut = 10000;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R connTimeOut(long millis) {
        this.connTimeOut = millis;
        return (R) this;
    }

    /** The request to send, on the given (possibly redirected) url. */
    protected abstract Request.Builder build(HttpUrl target, StringCallback callback);

    public void execute(final StringCallback callback) {
        HttpUrl target = HttpUrl.parse(url);
        String server = System.getProperty("okgo.server");
        if (target != null && server != null && !server.isEmpty()) {
            HttpUrl base = HttpUrl.parse(server);
            // Only scheme, host and port are taken from okgo.server, so any path in that value is
            // ignored; the OkGo library has no such redirect and sends to the URL as written.
            target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        if (target == null) {
            deliverError(null, null, new IOException("bad url " + url), callback);
            return;
        }
        OkHttpClient client = CLIENT.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        client.newCall(build(target, callback).tag(tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, null, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    deliverError(call, response, e, callback);
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverError(call, response, new IOException("HTTP " + response.code()), callback);
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(body, call, response);
                        callback.onAfter(body, null);
                    }
                });
            }
        });
    }

    private static void deliverError(final Call call, final Response response, final Exception e, final StringCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }
}
