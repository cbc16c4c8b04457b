/*
 * Writes debug logs under the tag "solviria" and shows toasts by posting them to a handler on the
 * main looper.
 */
package com.solviria.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志与吐司
 */
public class LogUtlis {

    /**
     * Bound to the main looper, so posted toasts run on the UI thread whatever thread calls
     * showToast.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showLog(String msg) {
        Log.d("solviria", msg);
    }

    //可在子线程调用
    public static void showToast(final Context context, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
