/*
 * Sends three kinds of store requests and reports the parsed replies to mModelChangeListener: a
 * paged store list, stores filtered by province, city and district, and a booking submission.
 * handleMessage picks the request by action code and builds its URL with the inherited mUid and
 * mToken in the query string. Each request is tagged with this controller and has a 5 second
 * connect timeout. On success the body is parsed as RResult and passed on under reply code 85, 87
 * or 89. A ret equal to NetworkConst.STATECODE instead sends reply 100 or opens LoginActivity, and
 * parse or network failures show a toast.
 */
package com.solviria.controller;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.activity.LoginActivity;
import com.solviria.base.BaseController;
import com.solviria.bean.RResult;
import com.solviria.bean.RYuYue;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Controller控制器
 */

public class YuYueController extends BaseController {
    private Bitmap mBitmap;

    public YuYueController(Context context) {
        super(context);
    }

    /**
     * Elements of values are read by position for each action: 84 needs two elements of any type,
     * 86 needs three Strings and 88 needs seven. Too few elements throws
     * ArrayIndexOutOfBoundsException, and a non-String element for 86 or 88 throws
     * ClassCastException. Unknown actions do nothing.
     */
    @Override
    protected void handleMessage(int action, Object[] values) {
        switch (action) {
            //获取所有门店信息
            case 84:
                // values are joined through string concatenation, so values {1, 10} give
                // "...&page=1&n=10&uid=...&token=...".
                okLoadYuYue("https://api-data.shop.example/Store/storeList/?agent_id=48&page=" + values[0] + "&n=" + values[1]+"&uid="+mUid+"&token="+mToken);
                break;
            case 86:
                okLoadYuYueInfo("https://api-data.shop.example/Store/getStoreList/?agent_id=48" + "&uid="+mUid+"&token="+mToken, (String) values[0], (String) values[1], (String) values[2]);
                break;
            case 88:
                okLoadYuYueBaoCun("https://api-data.shop.example/Store/onlineBooked/?agent_id=48"+"&uid="+mUid+"&token="+mToken,(String) values[0], (String) values[1], (String) values[2],(String) values[3], (String) values[4], (String) values[5], (String) values[6]);
                break;
            default:
                break;
        }
    }

    //获取所有门店信息
    private void okLoadYuYue(String getUrl) {

        // The token value is masked before logging: "...&token=abc&x=1" is logged as
        // "...&token=***&x=1", because the match stops at the next '&'.
        LogUtlis.showLog("获取所有门店信息GetUrl " + getUrl.replaceAll("token=[^&]*", "token=***"));
        // The tag lets the requests of this controller be cancelled together through OkGo's
        // tag-based cancel.
        OkGo.get(getUrl).tag(this)
                .connTimeOut(5 * 1000)//单位:毫秒
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult resultBean = JSON.parseObject(s, RResult.class);
                            // Only ret 100 produces data for the listener; ret STATECODE sends
                            // reply 100 with 0, and any other ret is dropped without notice.
                            if (resultBean != null) {
                                if (resultBean.getRet() == 100) {
                                    // The data field is itself JSON text and is parsed a second
                                    // time into the store list.
                                    ArrayList<RYuYue> rYuYues = (ArrayList<RYuYue>) JSON.parseArray(resultBean.getData(),RYuYue.class);
                                    mModelChangeListener.onModelChanged(85, rYuYues);
                                } else if (resultBean.getRet() == NetworkConst.STATECODE) {
                                    mModelChangeListener.onModelChanged(100,0);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception here, including one thrown by the listener itself,
                            // ends in the same network-error toast.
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
    //在线预约根据省市区返回门店信息
    private void okLoadYuYueInfo(String postUrl,String province_id,String city_id,String district_id) {
        LogUtlis.showLog("在线预约根据省市区返回门店信息Post参数province_id、city_id、district_id。。。url "+postUrl.replaceAll("token=[^&]*", "token=***") );
        // The three area ids go in the POST body, while uid and token stay in the URL query
        // string.
        OkGo.post(postUrl).tag(this)
                .connTimeOut(5 * 1000)//单位:毫秒
                .params("province_id",province_id)
                .params("city_id",city_id)
                .params("district_id",district_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                                RResult rResult = JSON.parseObject(s, RResult.class);
                                if (rResult != null) {
                                    // Success is reported as reply 87; an expired session opens
                                    // LoginActivity instead of notifying the listener, and other
                                    // ret values are ignored.
                                    if (rResult.getRet()==100){
                                        ArrayList<RYuYue> rYuYues = (ArrayList<RYuYue>) JSON.parseArray(rResult.getData(),RYuYue.class);
                                        mModelChangeListener.onModelChanged(87, rYuYues);
                                    }else if (rResult.getRet()== NetworkConst.STATECODE){
                                        ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                                    }
                            }
                            } catch(Exception e){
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
    //确认在线预约，根据省市區和門店id
    private void okLoadYuYueBaoCun(String postUrl,String province_id,String city_id,String district_id,String store_id,String time,String name,String phone) {
        LogUtlis.showLog("确认在线预约Post参数province_id、city_id、district_id、store_id、time、name、phone。。。url "+postUrl.replaceAll("token=[^&]*", "token=***") );
        OkGo.post(postUrl).tag(this)
                .connTimeOut(5 * 1000)//单位:毫秒
                .params("province_id",province_id)
                .params("city_id",city_id)
                .params("district_id",district_id)
                .params("store_id",store_id)
                .params("time",time)
                .params("name",name)
                .params("phone",phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                                // There is no null check here, so an empty body makes getRet throw
                                // inside the try and ends in the toast.
                                RResult results = JSON.parseObject(s, RResult.class);
                                // Every ret other than STATECODE, including failures, reaches the
                                // listener as reply 89 with the whole RResult, so the receiver
                                // must inspect ret itself.
                                if (results.getRet() == NetworkConst.STATECODE) {
                                    ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                                } else {
                                    mModelChangeListener.onModelChanged(89, results);
                                }
                            }catch(Exception e){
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

}
