/*
 * Turns numbered requests into either a local save to the user store or an HTTP call, and answers
 * each one through mModelChangeListener with a paired reply code. handleMessage is the single
 * entry point: it reads positional arguments from objs, adds the inherited mUid and mToken to the
 * query string, and hands the URL to a private ok* method. Each ok* method fires an asynchronous
 * OkGo request whose callback parses the body into RResult. The callback then sends the reply
 * code, opens LoginActivity when ret equals NetworkConst.STATECODE, or shows a toast on any
 * failure. The three local cases run synchronously and reply before handleMessage returns.
 */
package com.solviria.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.activity.LoginActivity;
import com.solviria.base.BaseController;
import com.solviria.bean.RAddress;
import com.solviria.bean.RResult;
import com.solviria.bean.RXiaoxi;
import com.solviria.cons.NetworkConst;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Keeps no state of its own; it uses the context, listener, user DAO, user bean, uid and token
 * fields it inherits.
 */
public class MineController extends BaseController {

    public MineController(Context context) {
        super(context);
        // Assigns mContext again after super(context), so the callbacks below use this context for
        // toasts and starting LoginActivity whatever the base constructor stores.
        this.mContext = context;
    }

    @Override
    protected void handleMessage(int what, Object[] objs) {
        switch (what) {
            case 44:
                // Reply 45 carries saveNameAndPwd2DB's result, so the listener gets it before
                // handleMessage returns; objs[0] must be a String.
                mModelChangeListener.onModelChanged(45, saveNameAndPwd2DB((String) objs[0]));
                break;

            case 50:
                // Takes no arguments and replies 51 with tuiChuAPP's result.
                mModelChangeListener.onModelChanged(51, tuiChuAPP());
                break;

            case 73:
                // Stores objs[0] as the new token and replies 74 with the DAO's boolean.
                mModelChangeListener.onModelChanged(74, saveToken((String) objs[0]));
                break;

            case 58:
                // objs[0] is the page and objs[1] the count n, both concatenated with toString, so
                // an Integer 2 becomes "page=2". The reply (59) arrives later from the callback,
                // not from this call.
                okLoadAddress("https://api.shop.example/User/addressList/" + "?agent_id=48&page=" + objs[0] + "&n=" + objs[1] + "&uid=" + mUid + "&token=" + mToken);
                break;

            case 60:
                // objs[0..5] are name, phone, address, province_id, city_id and district_id as
                // Strings, and objs[6] is is_default as an Integer. It is unboxed to int on the
                // call, so a null there throws here.
                okSaveNewAddress("https://api.shop.example/User/addressSave/" + "?agent_id=48&uid=" + mUid + "&token=" + mToken, (String) objs[0], (String) objs[1], (String) objs[2], (String) objs[3], (String) objs[4], (String) objs[5], (Integer) objs[6]);
                break;

            case 62:
                // Same seven arguments as case 60 plus objs[7], the address_id String. It posts to
                // the same addressSave URL, and only that extra field tells the two cases apart in
                // the request.
                okSaveXiuGaiAddress("https://api.shop.example/User/addressSave/" + "?agent_id=48&uid=" + mUid + "&token=" + mToken, (String) objs[0], (String) objs[1], (String) objs[2], (String) objs[3], (String) objs[4], (String) objs[5], (Integer) objs[6], (String) objs[7]);
                break;

            case 64:
                // objs[0] is the address id placed in the query string; the callback replies 65.
                okDeleteAddress("https://api.shop.example/User/addressDelete/" + "?agent_id=48&address_id=" + objs[0] + "&uid=" + mUid + "&token=" + mToken);
                break;

            case 66:
                // Same page and n layout as case 58; the callback replies 67 with a list of
                // RXiaoxi.
                okLoadXiaoXi("https://api.shop.example/User/messageList/" + "?agent_id=48&page=" + objs[0] + "&n=" + objs[1] + "&uid=" + mUid + "&token=" + mToken);
                break;

            case 68:
                // objs[0] is the msg_id; the callback replies 69.
                okDeleteXiaoXi("https://api.shop.example/User/dmessageList/" + "?agent_id=48&msg_id=" + objs[0] + "&uid=" + mUid + "&token=" + mToken);
                break;

            case 70:
                // objs[0..2] are the old, new and confirm passwords, sent in the POST body rather
                // than the URL; the callback replies 71.
                okXiuGaiMiMa("https://api.shop.example/User/passwordChange/" + "?agent_id=48&uid=" + mUid + "&token=" + mToken, (String) objs[0], (String) objs[1], (String) objs[2]);
                break;

            case 72:
                // The callback replies 721, which does not follow the what+1 pattern of the other
                // cases.
                okTuichu("https://api.shop.example/user/loginout/" + "?agent_id=48&uid=" + mUid + "&token=" + mToken);
                break;
            default:
                break;
        }
    }


    private void okLoadAddress(String url) {
        // The regex masks the token value up to the next '&' or the end. For example
        // "...&uid=7&token=abc" is logged as "...&uid=7&token=***", while the real URL with the
        // token is still sent.
        LogUtlis.showLog("获取用户地址GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        // Tagging with this controller lets OkGo cancel all of its pending requests by tag. The
        // connect timeout is 5000 ms, and a timeout reaches onError.
        OkGo.get(url).tag(this).connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult resultBean = JSON.parseObject(s, RResult.class);
                            // When the parse yields null, neither the listener nor a toast is
                            // called, so the caller gets no reply at all.
                            if (resultBean != null) {
                                if (resultBean.getRet() == 100) {
                                    // Only ret 100 reaches this line, and the data string is
                                    // parsed as a JSON array of RAddress. Any other ret except
                                    // STATECODE is dropped silently here, unlike okLoadXiaoXi.
                                    ArrayList<RAddress> rAddress = (ArrayList<RAddress>) JSON.parseArray(resultBean.getData(), RAddress.class);
                                    mModelChangeListener.onModelChanged(59, rAddress);
                                } else if (resultBean.getRet() == NetworkConst.STATECODE) {
                                    // Opens the login screen instead of replying, so the listener
                                    // never hears about this request.
                                    ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                                }
                            }
                        } catch (Exception e) {
                            // Catches parse errors and a ClassCastException from the list cast,
                            // and reports them with the same network toast as a transport failure.
                            e.printStackTrace();
                            LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport and timeout errors only show a toast; no reply code is sent,
                        // so a caller waiting for 59 should not block on it.
                        LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                    }
                });
    }


    /**
     * is_default arrives as an int and is sent as its decimal string, for example 1 becomes "1".
     * All fields go as POST form parameters while uid and token stay in the query string.
     */
    private void okSaveNewAddress(String url, String name, String phone, String address, String province_id, String city_id, String district_id, int is_default) {
        LogUtlis.showLog("保存用户新增地址Post参数name、phone、address、province_id、city_id、district_id、is_default。。。url " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.post(url).tag(this).connTimeOut(5000)
                .params("name", name)
                .params("phone", phone)
                .params("address", address)
                .params("province_id", province_id)
                .params("city_id", city_id)
                .params("district_id", district_id)
                .params("is_default", String.valueOf(is_default))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult results = JSON.parseObject(s, RResult.class);
                            // results is not null-checked, so an empty or null parse throws here
                            // and ends in the catch toast. Every ret other than STATECODE,
                            // including errors, is passed to the listener as 61 for the caller to
                            // inspect.
                            if (results.getRet() == NetworkConst.STATECODE) {
                                ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                            } else {
                                mModelChangeListener.onModelChanged(61, results);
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
     * Mirrors okSaveNewAddress but adds address_id, and replies 63 with whatever RResult the
     * server returns.
     */
    private void okSaveXiuGaiAddress(String url, String name, String phone, String address, String province_id, String city_id, String district_id, Integer is_default, String address_id) {
        LogUtlis.showLog("保存用户修改地址Post参数name、phone、address、province_id、city_id、district_id、is_default、address_id。。。url " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.post(url).tag(this).connTimeOut(5000)
                .params("name", name)
                .params("phone", phone)
                .params("address", address)
                .params("province_id", province_id)
                .params("city_id", city_id)
                .params("district_id", district_id)
                .params("is_default", String.valueOf(is_default))
                .params("address_id", address_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult results = JSON.parseObject(s, RResult.class);
                            if (results.getRet() == NetworkConst.STATECODE) {
                                ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                            } else {
                                mModelChangeListener.onModelChanged(63, results);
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
     * The delete goes out as a GET with address_id in the URL; any ret except STATECODE is passed
     * on as 65.
     */
    private void okDeleteAddress(String url) {
        LogUtlis.showLog("删除地址GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url).tag(this).connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            if (rResult.getRet() == NetworkConst.STATECODE) {
                                ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                            } else {
                                mModelChangeListener.onModelChanged(65, rResult);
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
     * Same flow as okLoadAddress except for the last branch below.
     */
    private void okLoadXiaoXi(String url) {
        LogUtlis.showLog("获取消息GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url).tag(this).connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult resultBean = JSON.parseObject(s, RResult.class);
                            if (resultBean != null) {
                                if (resultBean.getRet() == 100) {
                                    ArrayList<RXiaoxi> rXiaoxis = (ArrayList<RXiaoxi>) JSON.parseArray(resultBean.getData(), RXiaoxi.class);
                                    mModelChangeListener.onModelChanged(67, rXiaoxis);
                                } else if (resultBean.getRet() == NetworkConst.STATECODE) {
                                    ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                                } else {
                                    // Unlike the address list, a ret that is neither 100 nor
                                    // STATECODE shows a toast here instead of being ignored.
                                    LogUtlis.showToast(mContext, "当前网络环境存在异常！");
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
     * Same flow as okDeleteAddress, but the id is sent as msg_id and the reply is 69.
     */
    private void okDeleteXiaoXi(String url) {
        LogUtlis.showLog("删除消息GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url).tag(this).connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            if (rResult.getRet() == NetworkConst.STATECODE) {
                                ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                            } else {
                                mModelChangeListener.onModelChanged(69, rResult);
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
     * The three passwords travel only in the POST body; the log line names the fields but never
     * their values.
     */
    private void okXiuGaiMiMa(String url, String old_password, String new_password, String confirm_password) {
        LogUtlis.showLog("修改密码Post参数old_password、new_password、confirm_password。。。url " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.post(url).tag(this).connTimeOut(5000)
                .params("old_password", old_password)
                .params("new_password", new_password)
                .params("confirm_password", confirm_password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult results = JSON.parseObject(s, RResult.class);
                            if (results.getRet() == NetworkConst.STATECODE) {
                                ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                            } else {
                                mModelChangeListener.onModelChanged(71, results);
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
     * Keeps the current name, password and uid and only replaces the token, so mUid must already
     * be set.
     */
    private Boolean saveToken(String token) {
        return mUserDao.saveUser(mBean.getName(), mBean.getPwd(), mUid, token);
    }

    private boolean tuiChuAPP() {
        // Writes the user back with an empty uid and token while keeping name and password.
        return mUserDao.saveUser(mBean.getName(), mBean.getPwd(), "", "");
    }

    /**
     * The parameter is written as the token next to mBean's uid. Note that saveToken uses mUid
     * instead.
     */
    private Object saveNameAndPwd2DB(String token) {
        try {
            // Clears the stored users first so the save below leaves a single record. If the
            // delete fails, a toast is shown and the save still runs.
            mUserDao.deleteUsers();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtlis.showToast(mContext, "当前网络环境存在异常！");
        }

        return mUserDao.saveUser(mBean.getName(), mBean.getPwd(), mBean.getUid(), token);
    }


    /**
     * Calls the server logout endpoint. The local token is not cleared here; code 50 (tuiChuAPP)
     * does that separately.
     */
    private void okTuichu(String url) {
        LogUtlis.showLog("退出GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url).tag(this).connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult results = JSON.parseObject(s, RResult.class);
                            if (results.getRet() == NetworkConst.STATECODE) {
                                ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                            } else {
                                // Reply 721 carries the raw RResult whatever its ret, except
                                // STATECODE, which goes to login instead.
                                mModelChangeListener.onModelChanged(721, results);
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
}
