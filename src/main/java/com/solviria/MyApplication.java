/*
 * Static fields shared across screens: title bar colors stored by MainActivity's 114 reply, and a
 * bean whose version MainActivity reads.
 */
package com.solviria;

import android.app.Application;

import com.solviria.bean.CgpPhoneNumberBean;

/**
 * 全局的Application，保存标题栏颜色和App信息
 */
public class MyApplication extends Application {

    /*标题栏背景色、文字颜色、返回键样式*/
    public static String Nav_bgcolor;
    public static String Nav_colors;
    public static String Ico_chose;
    /*客服电话与版本信息*/
    public static CgpPhoneNumberBean mCgpPhoneNumberBean;
}
