/*
 * Fetches the home screen's data from a remote API and hands parsed results to the shared
 * model-change listener. handleMessage maps a request code to one loader, and each loader builds a
 * GET URL carrying agent_id=48 plus the mUid and mToken fields, logs it with the token masked, and
 * runs it asynchronously through OkGo with a 5000 ms connect timeout. Each callback parses the
 * body into RResult with fastjson and reports back under the request code plus one (0 to 1, 2 to
 * 3, 113 to 114), or reacts to the NetworkConst.STATECODE result. getPhoneNumber is called
 * directly, stores app info in a static on MyApplication and then asks the hosting MainActivity to
 * check for an update.
 */
package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.solviria.MyApplication;
import com.solviria.activity.LoginActivity;
import com.solviria.activity.MainActivity;
import com.solviria.base.BaseController;
import com.solviria.bean.CgpPhoneNumberBean;
import com.solviria.bean.RBanner;
import com.solviria.bean.RRecomment;
import com.solviria.bean.RResult;
import com.solviria.bean.RTuiJian;
import com.solviria.bean.RZhuTiXiLie;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Controller whose requests all finish asynchronously, so results reach callers only through
 * mModelChangeListener and never as return values.
 */
public class HomeController extends BaseController {


    public HomeController(Context context) {
        super(context);
    }

    /**
     * Dispatches on the request code; codes not listed fall through the switch and nothing is
     * requested. Callers must listen for the code plus one, for example 8 yields 9 with a list of
     * RZhuTiXiLie.
     */
    @Override
    protected void handleMessage(int action, Object[] args) {
        switch (action) {
            case 0:
                okLoadAd("https://api.example/index/indexBanner/?agent_id=48&uid=" + mUid + "&token=" + mToken);
                break;

            case 2:
                okLoadRecomment("https://api.example/index/indexMenu/?agent_id=48&uid=" + mUid + "&token=" + mToken);
                break;

            case 6:
                okLoadQianggou("https://api.example/Index/indexSnapBuyingProduct/?agent_id=48&uid=" + mUid + "&token=" + mToken);
                break;

            case 8:
                okLoadZhuTi("https://api.example/index/indexRecommendSeries/?agent_id=48&uid=" + mUid + "&token=" + mToken);
                break;

            case 10:
                okLoadTuiJian("https://api.example/index/indexRecommendProduct/?agent_id=48&uid=" + mUid + "&token=" + mToken);
                break;

            // Needs args to hold at least one element, since args[0] is appended as page_id; a
            // null or empty args throws here, outside any catch. The result is reported as 33.
            case 32:
                okLoadShangPin(33, "https://api.example/Index/indexSnapBuyingProduct/?agent_id=48&page_id=" + args[0] + "&uid=" + mUid + "&token=" + mToken);
                break;

            case 111:
                okLoadFootImage("https://api.example/Public/appSysImage?agent_id=48&uid=" + mUid + "&token=" + mToken);
                break;

            case 113:
                okLoadTopColor("https://api.example/Public/appSysStyle?agent_id=48&uid=" + mUid + "&token=" + mToken);
                break;
        }
    }

    /**
     * 获取抢购商品数据
     *
     * @param action
     * @param Url
     */
    private void okLoadShangPin(final int action, final String Url) {
        // The regex replaces everything from token= up to the next ampersand or the end, so
        // "uid=5&token=abc" is logged as "uid=5&token=***".
        LogUtlis.showLog("测试获取抢购商品数据Geturl " + Url.replaceAll("token=[^&]*", "token=***"));
        // Tagging with this controller lets the request be cancelled through OkGo by tag; the
        // other home loaders, apart from getPhoneNumber, are not tagged.
        GetRequest request = OkGo.get(Url).tag(this).connTimeOut(5000);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // A parse failure lands in the catch below and shows the network-error toast,
                    // the same message as a transport error.
                    RResult resultBean = JSON.parseObject(s, RResult.class);
                    if (resultBean != null) {
                        // Only ret 100 counts as success, and the whole RResult is passed on
                        // rather than a parsed list.
                        if (resultBean.getRet() == 100) {
                            mModelChangeListener.onModelChanged(action, resultBean);
                        } else if (resultBean.getRet() == NetworkConst.STATECODE) {
                            // Unlike the other loaders, STATECODE here does not open the login
                            // screen; it reports code 100 with payload 0 so the listener decides
                            // what to do. Any other ret value produces no callback and no toast.
                            mModelChangeListener.onModelChanged(100, 0);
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
     * 轮播广告
     *
     * @param Url
     */
    private void okLoadAd(final String Url) {
        LogUtlis.showLog("测试home轮播图Geturl " + Url.replaceAll("token=[^&]*", "token=***"));
        GetRequest request = OkGo.get(Url).connTimeOut(5000);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RResult resultBean = JSON.parseObject(s, RResult.class);
                    if (resultBean != null) {
                        if (resultBean.getRet() == 100) {
                            // The data field is parsed as a JSON array of RBanner and sent as code
                            // 1; if parsing throws, the catch shows the toast and no banner update
                            // is sent.
                            ArrayList<RBanner> rBanners = (ArrayList<RBanner>) JSON.parseArray(resultBean.getData(), RBanner.class);
                            mModelChangeListener.onModelChanged(1, rBanners);
                        } else if (resultBean.getRet() == NetworkConst.STATECODE) {
                            // STATECODE sends the user to LoginActivity instead of reporting to
                            // the listener; a ret that is neither 100 nor STATECODE is dropped
                            // silently.
                            ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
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
     * 获取推荐数据
     *
     * @param Url
     */
    private void okLoadRecomment(final String Url) {
        LogUtlis.showLog("获取六大功能GetUrl " + Url.replaceAll("token=[^&]*", "token=***"));
        GetRequest request = OkGo.get(Url).connTimeOut(5000);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Same success and STATECODE handling as the banner loader, but the array is
                    // parsed as RRecomment and reported as code 3.
                    RResult result = JSON.parseObject(s, RResult.class);
                    if (result != null) {
                        if (result.getRet() == 100) {
                            ArrayList<RRecomment> rRecomments = (ArrayList<RRecomment>) JSON.parseArray(result.getData(), RRecomment.class);
                            mModelChangeListener.onModelChanged(3, rRecomments);
                        } else if (result.getRet() == NetworkConst.STATECODE) {
                            ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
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
     * 获取热卖数据
     *
     * @param Url
     */
    private void okLoadQianggou(final String Url) {
        LogUtlis.showLog("测试热销数据Geturl " + Url.replaceAll("token=[^&]*", "token=***"));
        GetRequest request = OkGo.get(Url).connTimeOut(5000);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // There is no null check and no test for 100 here, so any ret other than
                    // STATECODE is passed on as code 7 and the listener must inspect ret itself. A
                    // null parse result throws on getRet and ends in the catch with the toast.
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    if (rResult.getRet() == NetworkConst.STATECODE) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                    } else {
                        mModelChangeListener.onModelChanged(7, rResult);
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
     * 获取主题系列
     *
     * @param Url
     */
    private void okLoadZhuTi(final String Url) {
        LogUtlis.showLog("测试主题系列Geturl " + Url.replaceAll("token=[^&]*", "token=***"));
        GetRequest request = OkGo.get(Url).connTimeOut(5000);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RResult resultBean = JSON.parseObject(s, RResult.class);
                    if (resultBean != null) {
                        if (resultBean.getRet() == 100) {
                            // The data array becomes a list of RZhuTiXiLie reported as code 9; a
                            // non-100, non-STATECODE ret leaves the listener uncalled.
                            ArrayList<RZhuTiXiLie> rZhuTiXiLies = (ArrayList<RZhuTiXiLie>) JSON.parseArray(resultBean.getData(), RZhuTiXiLie.class);
                            mModelChangeListener.onModelChanged(9, rZhuTiXiLies);
                        } else if (resultBean.getRet() == NetworkConst.STATECODE) {
                            ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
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
     * 获取每日推荐
     *
     * @param Url
     */
    private void okLoadTuiJian(final String Url) {
        LogUtlis.showLog("测试获取每日推荐Geturl " + Url.replaceAll("token=[^&]*", "token=***"));
        GetRequest request = OkGo.get(Url).connTimeOut(5000);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RResult resultBean = JSON.parseObject(s, RResult.class);
                    if (resultBean != null) {
                        if (resultBean.getRet() == 100) {
                            // The data array becomes a list of RTuiJian reported as code 11,
                            // following the same three-way outcome as the other null-checked
                            // loaders: list, login screen, or nothing.
                            ArrayList<RTuiJian> rTuiJien = (ArrayList<RTuiJian>) JSON.parseArray(resultBean.getData(), RTuiJian.class);
                            mModelChangeListener.onModelChanged(11, rTuiJien);
                        } else if (resultBean.getRet() == NetworkConst.STATECODE) {
                            ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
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

    //获取底部图片
    private void okLoadFootImage(final String Url) {
        LogUtlis.showLog("获取底部图片GetUrl " + Url.replaceAll("token=[^&]*", "token=***"));
        GetRequest request = OkGo.get(Url).connTimeOut(5000);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    // With no null check, an empty or unparsable body that yields null fails on
                    // getRet and is reported only through the toast.
                    if (rResult.getRet() == NetworkConst.STATECODE) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                    } else {
                        mModelChangeListener.onModelChanged(112, rResult);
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

    //获取标题颜色
    private void okLoadTopColor(final String Url) {
        LogUtlis.showLog("获取标题颜色GetUrl " + Url.replaceAll("token=[^&]*", "token=***"));
        GetRequest request = OkGo.get(Url).connTimeOut(5000);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    // STATECODE is the only ret treated specially; even failure codes from the
                    // server reach the listener as 114.
                    if (rResult.getRet() == NetworkConst.STATECODE) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                    } else {
                        mModelChangeListener.onModelChanged(114, rResult);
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

    //获取电话号码,并自测是否更新
    public void getPhoneNumber() {
        // Uses plain http and no token, unlike the home loaders, so nothing needs masking in the
        // log line below.
        String url = "http://api.example/Public/appInfo?agent_id=48";
        LogUtlis.showLog("测试获取电话号码url " + url);
        GetRequest get = OkGo.get(url).tag(this).connTimeOut(5000);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Overwrites the static MyApplication.mCgpPhoneNumberBean on every success, so
                    // any reader of that field sees the latest response and nothing earlier.
                    MyApplication.mCgpPhoneNumberBean = JSON.parseObject(s, CgpPhoneNumberBean.class);
                    // Requires the controller's context to be a MainActivity; any other context
                    // throws ClassCastException, which the catch turns into the network-error
                    // toast, and the update check does not run.
                    MainActivity mainActivity = (MainActivity) mContext;
                    // The update check runs only after the bean is stored, so isUpDateApp can read
                    // the fresh values.
                    mainActivity.isUpDateApp(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failure here is only logged, not toasted, so the user sees nothing and the
                // stored bean keeps its previous value.
                LogUtlis.showLog("测试获取电话号码失败" + e.toString());
            }
        });
    }

}
