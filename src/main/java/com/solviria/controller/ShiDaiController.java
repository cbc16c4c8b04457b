/*
 * Fetches try-on image lists and uploads a user image for the ZhuBaoShiDai screen, reporting
 * results through the inherited listener. handleMessage handles only action 82: its reply passes
 * an RResult check and is delivered as code 83, while a STATECODE reply opens LoginActivity
 * instead. okUploadBitmap is public and called directly with a URL and a file; it posts the file
 * as the userimage part and reports the parsed RResult as code 79. The upload callbacks and the
 * two collection hooks cast the stored Context to ZhuBaoShiDai, so the controller must be built
 * with that activity.
 */
package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.activity.LoginActivity;
import com.solviria.activity.ZhuBaoShiDai;
import com.solviria.base.BaseController;
import com.solviria.bean.RResult;
import com.solviria.bean.RShiDai;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ShiDaiController extends BaseController {
    /**
     * This holds the Context given to the constructor, and the callbacks and casts below read it.
     */
    private Context mContext;

    public ShiDaiController(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void handleMessage(int action, Object[] params) {
        switch (action) {
            case 82:
                // params[0] is appended as the type, and unlike the other requests no uid or token
                // is added.
                String url = "http://catalog.store.example/Goods/chengpinImageList/?agent_id=48&type=" + params[0];
                okLoadShiDai(url);
                break;
        }
    }

    /**
     * 请求珠宝试戴图片列表
     */
    private void okLoadShiDai(String url) {
        LogUtlis.showLog("测试获取珠宝试戴戒子Geturl " + url);
        OkGo.get(url)
                .tag(this)  //请求的 tag, 主要用于取消对应的请求
                .connTimeOut(5000)//链接超时时间
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            if (rResult != null) {
                                switch (rResult.getRet()) {
                                    case 100:
                                        // Here the envelope's data is the array itself, so there
                                        // is only one parse layer, unlike the product lists.
                                        ArrayList<RShiDai> rShiDais = (ArrayList<RShiDai>) JSON.parseArray(rResult.getData(), RShiDai.class);
                                        mModelChangeListener.onModelChanged(83, rShiDais);
                                        break;
                                    case NetworkConst.STATECODE:
                                        // On STATECODE this opens LoginActivity instead of
                                        // notifying the listener, so no code 83 is sent.
                                        ActivityUtils.startActivity(mContext, LoginActivity.class, true);
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                    }
                });
    }

    /**
     * 上传用户图片
     */
    public void okUploadBitmap(String url, File path) {
        LogUtlis.showLog("上传图片Post参数userimage。。。Url " + url);
        // Passing a File to params makes OkGo send a multipart POST, with the file under the field
        // name userimage.
        OkGo.post(url)
                .tag(this)  //请求的 tag, 主要用于取消对应的请求
                .connTimeOut(5000)//链接超时时间
                .params("userimage", path)               // 这里可以上传文件
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            // The success toast appears only for ret 100, but the listener
                            // receives the RResult as code 79 for any reply that parses, so it has
                            // to check ret itself. A null parse result throws in getRet and goes
                            // to the catch.
                            if (rResult.getRet() == 100) {
                                LogUtlis.showToast(mContext, "图片上传成功！");
                            }
                            mModelChangeListener.onModelChanged(79, rResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                            ((ZhuBaoShiDai) mContext).dismissLD();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // This shows a different toast from the other controllers' network message
                        // and also closes the screen's loading indicator.
                        LogUtlis.showToast(mContext, "服务器错误！");
                        ZhuBaoShiDai zhuBaoShiDai = (ZhuBaoShiDai) mContext;
                        zhuBaoShiDai.dismissLD();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // OkGo calls onAfter after either onSuccess or onError, and e is null
                        // after a success. A timeout therefore shows this toast in addition to the
                        // one from onError.
                        if (e instanceof SocketTimeoutException) {
                            LogUtlis.showToast(mContext, "连接服务器超时！");
                        }
                        LogUtlis.showLog(e + "测试onAfter " + s);
                    }

                    /**
                     * 图片上传进度回调
                     */
                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // This only logs the byte counts and progress fraction; nothing is
                        // forwarded to the screen.
                        LogUtlis.showLog(currentSize + ":总的:当前" + totalSize + "测试我是图片上传进度 " + progress);
                    }
                });
    }


    @Override
    protected void isShouCangOk() {
        ZhuBaoShiDai zhuBaoShiDai = (ZhuBaoShiDai) mContext;
        zhuBaoShiDai.setmRShiDaiShouCang(true);
    }

    @Override
    protected void isShouCangError() {
        ZhuBaoShiDai zhuBaoShiDai = (ZhuBaoShiDai) mContext;
        // A failed collection clears mIsShoucan directly and then passes false through the same
        // setter used on success.
        zhuBaoShiDai.mIsShoucan = false;
        zhuBaoShiDai.setmRShiDaiShouCang(false);
    }
}
