/*
 * Builds GET URLs for the PiPeiLuoZuanActivity screen from an action code and a positional values
 * array passed to handleMessage, then sends each one with OkGo. Each reply is parsed with fastjson
 * and passed either to the activity or to the ZuanShiXiangQingPOP popup it returns from getPop().
 * The list request also reads the activity's sort flags, so those flags must be set before it is
 * sent. Login-expired replies (NetworkConst.STATECODE) open LoginActivity instead. The favourite
 * callbacks keep the popup's isShouCang flag, its stored state and its icon in step.
 */
package com.solviria.controller;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.activity.LoginActivity;
import com.solviria.activity.PiPeiLuoZuanActivity;
import com.solviria.base.BaseController;
import com.solviria.bean.AddShopcarBean;
import com.solviria.bean.CgpShopCarNumberBean;
import com.solviria.bean.RLuoZuan;
import com.solviria.bean.RLuoZuanPPSure;
import com.solviria.bean.RLuoZuanSP;
import com.solviria.bean.RResult;
import com.solviria.cons.NetworkConst;
import com.solviria.pop.ZuanShiXiangQingPOP;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import okhttp3.Call;
import okhttp3.Response;

public class PiPeiLuoZuanController extends BaseController {

    /**
     * The same object as mContext, kept with its concrete type so callbacks can read its sort
     * flags and deliver results to it.
     */
    private PiPeiLuoZuanActivity mPiPeiLuoZuanActivity;

    public PiPeiLuoZuanController(Context c) {
        super(c);
        // Because of this cast, the controller can only be built with a PiPeiLuoZuanActivity; any
        // other Context throws ClassCastException here.
        mPiPeiLuoZuanActivity = (PiPeiLuoZuanActivity) mContext;
    }

    /**
     * Each action code picks one endpoint, and the meaning of each values slot depends on that
     * code; unknown codes do nothing. The inherited mUid and mToken are appended to every URL.
     */
    @Override
    protected void handleMessage(int action, Object[] values) {
        switch (action) {
            // The sort field comes from the activity's flags: isPriceSorting chooses price,
            // otherwise weight, and the matching isPriceUp or isWeightUp flag chooses asc or desc.
            // Example: isPriceSorting false and isWeightUp true give order=weight&desc=asc.
            case 101:
                String type = "";
                String desc = "";
                if (mPiPeiLuoZuanActivity.isPriceSorting) {
                    type = "price";
                    if (mPiPeiLuoZuanActivity.isPriceUp) {
                        desc = "asc";
                    } else {
                        desc = "desc";
                    }
                } else {
                    type = "weight";
                    if (mPiPeiLuoZuanActivity.isWeightUp) {
                        desc = "asc";
                    } else {
                        desc = "desc";
                    }
                }
                // An empty values[3] sends the unfiltered list with part=0. values[0] and
                // values[1] are page size and page number. values[2] is appended with no key, so
                // it must carry its own &name=value text or be empty.
                if (values[3].equals("")) {
                    okLoadLuoZuan("https://api-data.shop.example/Diamond/getList.html?agent_id=48" + "&page_size=" + values[0] + "&page_id=" + values[1] + values[2]
                            + "&uid=" + mUid + "&token=" + mToken + "&order=" + type + "&desc=" + desc + "&part=0");
                    LogUtlis.showLog("测试value3 " + values[0] + values[1] + values[2] + "value3= " + values[3]);
                } else {
                    // values[3] becomes both ends of the Weight range and values[4] becomes Shape,
                    // sent with part=1. Example: values[3] "0.5" and values[4] "2" give
                    // Weight=0.5-0.5&Shape=2.
                    okLoadLuoZuan("https://api-data.shop.example/Diamond/getList.html?agent_id=48" + "&page_size=" + values[0] + "&page_id=" + values[1] + values[2]
                            + "&Weight=" + values[3] + "-" + values[3] + "&Shape=" + values[4] + "&uid=" + mUid + "&token=" + mToken + "&order=" + type + "&desc=" + desc + "&part=1");
                    LogUtlis.showLog("测试value " + values[0] + values[1] + values[2] + values[3] + values[4]);
                }
                break;

            case 103: //点击之后
                // values[0] to values[3] fill cart_id, material_id, tid and deputystoneId, in that
                // order.
                okLoadLuoZuanSP("https://api-view.shop.example/Cart/custom_goodinfo/?agent_id=48" + "&cart_id=" + values[0]
                            + "&material_id=" + values[1] + "&tid=" + values[2] + "&deputystoneId=" + values[3]
                            + "&uid=" + mUid + "&token=" + mToken);
                break;
            case 105: //添加到购物车
                // An empty mUid adds values[1] as AndroidSession. With a uid set, only values[0]
                // is used. The uid and token parameters are sent in both cases.
                if (mUid.equals("")) {
                    okAddLuoZuan("https://api-data.shop.example/Cart/addCart?agent_id=48" + "&type=1" + "&uid=" + mUid + "&token=" + mToken +
                            "&goodId=" + values[0] + "&AndroidSession=" + values[1]);
                } else {
                    okAddLuoZuan("https://api-data.shop.example/Cart/addCart?agent_id=48" + "&type=1" + "&uid=" + mUid + "&token=" + mToken +
                            "&goodId=" + values[0]);
                }
                break;
            case 107: //确认匹配
                // values[0] is goodId, values[1] is cart_id and values[2] is AndroidSession; they
                // are sent whether or not a uid is set.
                okSurePipei("https://api-view.shop.example/Cart/lzppAddCart/?agent_id=48" + "&goodId=" + values[0] + "&type=1"
                        + "&cart_id=" + values[1] + "&AndroidSession=" + values[2]
                        + "&uid=" + mUid + "&token=" + mToken);
                break;
            case 115: //获取购物车数量
                // Follows case 105: AndroidSession, taken from values[0] here, is added only when
                // mUid is empty.
                if (mUid.equals("")) {
                    okCartNum("https://api-data.shop.example/Cart/GetCartNumber?agent_id=48" + "&AndroidSession=" + values[0]
                            + "&uid=" + mUid + "&token=" + mToken);
                } else {
                    okCartNum("https://api-data.shop.example/Cart/GetCartNumber?agent_id=48" + "&uid=" + mUid + "&token=" + mToken);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the body as an RResult envelope. Only a ret of 100 unwraps its data string into
     * RLuoZuan for the activity. STATECODE opens LoginActivity, and any other ret shows the
     * server's message as a toast.
     */
    private void okLoadLuoZuan(String Geturl) {
        // The logged URL has the token masked as ***. This works only while the URL holds the
        // exact text &token= followed by mToken.
        LogUtlis.showLog("测试匹配裸钻价格排序Geturl " + Geturl.replace("&token=" + mToken, "&token=***"));
        // Every request here is tagged with this controller, so all of them share one OkGo tag.
        // connTimeOut limits connecting to 5000 ms.
        OkGo.get(Geturl)
                .tag(this)
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult resultBean = JSON.parseObject(s, RResult.class);
                            if (resultBean != null) {
                                if (resultBean.getRet() == 100) {
                                    RLuoZuan rLuoZuan = JSON.parseObject(resultBean.getData(), RLuoZuan.class);
                                    if (rLuoZuan != null) {
                                        mPiPeiLuoZuanActivity.handlerLuoZuan(rLuoZuan);
                                    }
                                } else if (resultBean.getRet() == NetworkConst.STATECODE) {
                                    ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                                } else {
                                    Toast.makeText(mContext, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and exceptions thrown by the handler land here and show
                            // the same toast as onError, so the user sees no difference between
                            // the two.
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
     * The whole body is parsed straight into RLuoZuanSP, with no envelope or ret check, and handed
     * to the activity's handlerLuoZuanSP.
     */
    private void okLoadLuoZuanSP(String Geturl) {
        LogUtlis.showLog("测试点击匹配裸钻打开匹配裸钻界面Geturl " + Geturl.replace("&token=" + mToken, "&token=***"));
        OkGo.get(Geturl)
                .tag(this)
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RLuoZuanSP rLuoZuanSP = JSON.parseObject(s, RLuoZuanSP.class);
                            if (rLuoZuanSP != null) {
                                mPiPeiLuoZuanActivity.handlerLuoZuanSP(rLuoZuanSP);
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
     * The body is parsed twice: first as RResult, only to check for STATECODE, then as
     * AddShopcarBean. That second result goes to the popup from getPop(), not to the activity.
     */
    private void okAddLuoZuan(String Geturl) {
        LogUtlis.showLog("裸钻加入购物车GetUrl " + Geturl.replace("&token=" + mToken, "&token=***"));
        OkGo.get(Geturl)
                .tag(this)
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            if (rResult.getRet() == NetworkConst.STATECODE) {
                                ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                            } else {
                                AddShopcarBean addShopcarBean = JSON.parseObject(s, AddShopcarBean.class);
                                if (addShopcarBean != null) {
                                    ZuanShiXiangQingPOP pop = mPiPeiLuoZuanActivity.getPop();
                                    pop.handleAddLuoZuanResult(addShopcarBean);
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
     * Uses the same two-pass parse as okAddLuoZuan, but the RLuoZuanPPSure result goes to the
     * activity's LuoZuanPPSure.
     */
    private void okSurePipei(String Geturl) {
        LogUtlis.showLog("测试确认匹配Geturl " + Geturl.replace("&token=" + mToken, "&token=***"));
        OkGo.get(Geturl)
                .tag(this)
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            if (rResult.getRet() == NetworkConst.STATECODE) {
                                ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                            } else {
                                RLuoZuanPPSure rLuoZuanPPSure = JSON.parseObject(s, RLuoZuanPPSure.class);
                                if (rLuoZuanPPSure != null) {
                                    mPiPeiLuoZuanActivity.LuoZuanPPSure(rLuoZuanPPSure);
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
     * Uses the same two-pass parse. The CgpShopCarNumberBean result goes to the popup's
     * handleCarNumResult.
     */
    private void okCartNum(String Geturl) {
        LogUtlis.showLog("测试匹配界面获取购物车数量Geturl " + Geturl.replace("&token=" + mToken, "&token=***"));
        OkGo.get(Geturl)
                .tag(this)
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            RResult rResult = JSON.parseObject(s, RResult.class);
                            if (rResult.getRet() == NetworkConst.STATECODE) {
                                ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                            } else {
                                CgpShopCarNumberBean cgpShopCarNumberBean = JSON.parseObject(s, CgpShopCarNumberBean.class);
                                if (cgpShopCarNumberBean != null) {
                                    ZuanShiXiangQingPOP pop = mPiPeiLuoZuanActivity.getPop();
                                    pop.handleCarNumResult(cgpShopCarNumberBean);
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
     * 收藏请求失败时恢复收藏状态
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void isShouCangError() {
        // Reads the popup field mZuanShiXiangQingPOP directly, while isShouCangOk goes through
        // getPop(). Inverting isShouCang undoes one toggle. setShouCangSPState and
        // setShouCangState both read the inverted value, so they must run after the flip.
        ZuanShiXiangQingPOP pop = mPiPeiLuoZuanActivity.mZuanShiXiangQingPOP;
        pop.isShouCang = !pop.isShouCang;
        pop.setShouCangSPState();
        mPiPeiLuoZuanActivity.setShouCangState(pop.mIvShouCang, pop.isShouCang);
    }

    @Override
    protected void isShouCangOk(String returnMsg) {
        ZuanShiXiangQingPOP pop = mPiPeiLuoZuanActivity.getPop();
        // Only these two exact messages change the local state, to "1" or "0". One ends in a
        // full-width ！ and the other in an ASCII !. Any other text leaves the stored state as it
        // was.
        if (returnMsg.equals("收藏成功！")) {
            pop.saveShouCangStateLocal("1");
        } else if (returnMsg.equals("取消收藏成功!")) {
            pop.saveShouCangStateLocal("0");
        }
    }
}
