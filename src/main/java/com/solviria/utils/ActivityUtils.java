/*
 * Starts an activity by class, optionally with a string extra under "extra", and optionally
 * finishes the calling activity.
 */
package com.solviria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 界面跳转
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls, boolean isFinish) {
        startActivity(context, cls, isFinish, null);
    }

    /**
     * @param extra 放在Intent的"extra"中，如"账号"表示登录已失效
     */
    public static void startActivity(Context context, Class<?> cls, boolean isFinish, String extra) {
        Intent intent = new Intent(context, cls);
        if (extra != null) {
            intent.putExtra("extra", extra);
        }
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Finishing happens only when the context is an activity; otherwise isFinish is ignored.
        if (isFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
