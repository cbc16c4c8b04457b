/*
 * Fetches lists of filter criteria by action code and hands each parsed list to
 * mModelChangeListener. The search-criteria endpoint reports under code 110, and every attribute
 * query reports under code 78. handleMessage maps each code to a fixed URL. The two loader methods
 * share the same envelope handling and differ only in the element type and the listener code. Both
 * constructors only forward their arguments to BaseController.
 */
package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.activity.LoginActivity;
import com.solviria.base.BaseController;
import com.solviria.bean.RResult;
import com.solviria.bean.RShaiXuanLuoZuan;
import com.solviria.bean.RShaixuan1;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ShaiXuanController extends BaseController {

    public ShaiXuanController(Context c, boolean isdao) {
        // isdao is passed through to BaseController unchanged.
        super(c, isdao);
    }

    public ShaiXuanController(Context c) {
        super(c);
    }

    @Override
    protected void handleMessage(int action, Object[] values) {
        switch (action) {
            //获取裸钻所有的筛选条件
            case 109:
                okLoadShaiXuanLuoZuan("http://api-data.shop.example/Diamond/searchCriteria.html?agent_id=48");
                break;
            //获取goods_type为4的筛选条件
            case 771:
                okLoadShaiXuan("http://api-data.shop.example/Goods/getAttributes?agent_id=48" + "&goods_type=4");
                break;
            //获取定制类筛选条件
            case 772:
                okLoadShaiXuan("http://api-data.shop.example/Goods/getAttributes?agent_id=48" + "&goods_type=3");
                break;
            //按分类获取定制类筛选条件
            case 774:
                // values[0] is appended as category_id. It is the only values slot this class
                // reads; the other codes ignore values.
                okLoadShaiXuan("http://api-data.shop.example/Goods/getAttributes/?goods_type=3&agent_id=48" + "&category_id=" + values[0]);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the RResult envelope. On ret 100, its data string is read as a JSON array of
     * RShaixuan1. STATECODE opens LoginActivity, and any other ret is dropped without a message.
     */
    private void okLoadShaiXuan(String Geturl) {
        // These URLs carry no uid or token, so the full URL is logged as is.
        LogUtlis.showLog("测试获取定制所有的筛选条件Geturl " + Geturl);
        OkGo.get(Geturl)
                .connTimeOut(5000)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult resultBean = JSON.parseObject(s, RResult.class);
                            if (resultBean != null) {
                                if (resultBean.getRet() == 100) {
                                    ArrayList<RShaixuan1> shaiXuan1sList = (ArrayList<RShaixuan1>) JSON.parseArray(resultBean.getData(), RShaixuan1.class);
                                    // Codes 771, 772 and 774 all report under 78, so the receiver
                                    // cannot tell from the code which goods_type or category
                                    // produced the list.
                                    mModelChangeListener.onModelChanged(78, shaiXuan1sList);
                                } else if (resultBean.getRet() == NetworkConst.STATECODE) {
                                    ActivityUtils.startActivity(mContext, LoginActivity.class, true);
                                }
                            }
                        }catch (Exception e){
                            // Parse errors and exceptions thrown by the listener both end here
                            // with the network toast.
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
     * Follows the same flow as okLoadShaiXuan, but with RShaiXuanLuoZuan elements, delivered under
     * listener code 110.
     */
    private void okLoadShaiXuanLuoZuan(String Geturl) {
        LogUtlis.showLog("测试获取所有的筛选条件Geturl " + Geturl);
        OkGo.get(Geturl)
                .connTimeOut(5000)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                            RResult resultBean = JSON.parseObject(s, RResult.class);
                            if (resultBean != null) {
                                if (resultBean.getRet() == 100) {
                                    ArrayList<RShaiXuanLuoZuan> shaixuanLuoZuenList = (ArrayList<RShaiXuanLuoZuan>) JSON.parseArray(resultBean.getData(), RShaiXuanLuoZuan.class);
                                    // Code 110 keeps this search-criteria list apart from the code
                                    // 78 attribute lists.
                                    mModelChangeListener.onModelChanged(110, shaixuanLuoZuenList);
                                } else if (resultBean.getRet() == NetworkConst.STATECODE) {
                                    ActivityUtils.startActivity(mContext, LoginActivity.class, true);
                                }
                            }
                        }catch (Exception e){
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
