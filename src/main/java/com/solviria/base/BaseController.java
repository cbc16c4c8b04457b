/*
 * Base for controllers that run work off the main thread and report results to one
 * IModelChangeListener. sendAsyncMessage queues the subclass's handleMessage on a shared thread
 * pool. resultCallback turns an HTTP JSON reply into a listener call with the same action code.
 * okShouCang adds or removes a favourite and reports through overridable hooks. Before each async
 * action or favourite request, the user's uid and token are re-read when a UserDao exists.
 */
package com.solviria.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solviria.activity.LoginActivity;
import com.solviria.bean.RResult;
import com.solviria.bean.UserBean;
import com.solviria.cons.NetworkConst;
import com.solviria.db.UserDao;
import com.solviria.listener.IModelChangeListener;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Controller的基类：业务在子线程执行，结果经mModelChangeListener回传；
 * mUid、mToken取自最近登录的用户，没有用户时为""
 */
public abstract class BaseController {

    /**
     * Static, so all controller instances share one pool, which reuses idle threads and creates
     * new ones as needed.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected Context mContext;
    protected IModelChangeListener mModelChangeListener;
    protected UserDao mUserDao;
    protected UserBean mBean;
    /**
     * Stays "" when the controller is built with isdao false, since readUser never runs then.
     */
    protected String mUid = "";
    protected String mToken = "";

    public BaseController(Context context) {
        this(context, true);
    }

    /**
     * @param isdao 是否读取本地用户
     */
    public BaseController(Context context, boolean isdao) {
        mContext = context;
        if (isdao) {
            mUserDao = new UserDao(context);
            readUser();
        }
    }

    private void readUser() {
        mBean = mUserDao.getRecentLoginUser();
        // With no recent user, both uid and token become "" rather than keeping earlier values.
        mUid = mBean == null ? "" : mBean.getUid();
        mToken = mBean == null ? "" : mBean.getToken();
    }

    public void setIModelChangeListener(IModelChangeListener listener) {
        mModelChangeListener = listener;
    }

    /**
     * 在子线程执行handleMessage；它和收藏请求都先重新读取用户
     */
    public void sendAsyncMessage(final int action, final Object... values) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Re-read on the worker thread just before each action, so a login change since
                // construction is picked up.
                if (mUserDao != null) {
                    readUser();
                }
                handleMessage(action, values);
            }
        });
    }

    protected abstract void handleMessage(int action, Object[] values);

    /**
     * 添加或取消收藏，结果回调isShouCangOk或isShouCangError
     *
     * @param isAdd true添加，false取消
     * @param type  商品类型：goods商品，diamond裸钻，shidai试戴
     */
    public void okShouCang(boolean isAdd, String goodsId, String type) {
        if (mUserDao != null) {
            readUser();
        }
        String url = (isAdd ? NetworkConst.CgpAddShouCang : NetworkConst.CgpCancelShouCang)
                + "&goods_id=" + goodsId + "&type=" + type + "&uid=" + mUid + "&token=" + mToken;
        // The token value is masked in the log: "...&uid=5&token=abc" is logged as
        // "...&uid=5&token=***".
        LogUtlis.showLog("收藏GetUrl " + url.replaceAll("token=[^&]*", "token=***"));
        OkGo.get(url).tag(this).connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    // On ret 100 both success hooks run, the no-argument one first; STATECODE
                    // opens the login screen and calls neither hook.
                    if (rResult.getRet() == 100) {
                        LogUtlis.showToast(mContext, rResult.getMsg());
                        isShouCangOk();
                        isShouCangOk(rResult.getMsg());
                    } else if (rResult.getRet() == NetworkConst.STATECODE) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                    } else {
                        LogUtlis.showToast(mContext, rResult.getMsg());
                        isShouCangError();
                    }
                } catch (Exception e) {
                    // A reply that fails to parse is handled like a network error and calls the
                    // error hook.
                    e.printStackTrace();
                    LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                    isShouCangError();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtlis.showToast(mContext, "当前网络环境存在异常！");
                isShouCangError();
            }
        });
    }

    /**
     * ret为100时回传data：数组为bean的列表，对象为bean；bean为null时回传RResult
     */
    protected StringCallback resultCallback(final int action, final Class<?> bean) {
        return new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RResult rResult = JSON.parseObject(s, RResult.class);
                    if (rResult.getRet() == 100) {
                        String data = rResult.getData();
                        // With a bean class, data starting with "[" becomes a List of that class
                        // and anything else a single object. With bean null, the whole RResult is
                        // passed, so the caller also gets ret and msg.
                        mModelChangeListener.onModelChanged(action, bean == null ? rResult
                                : data.startsWith("[") ? JSON.parseArray(data, bean) : JSON.parseObject(data, bean));
                    } else if (rResult.getRet() == NetworkConst.STATECODE) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class, true, "账号");
                    } else {
                        LogUtlis.showToast(mContext, rResult.getMsg());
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
        };
    }

    /**
     * Empty hooks called by okShouCang; subclasses override the ones they need.
     */
    protected void isShouCangOk() {
    }

    protected void isShouCangOk(String returnMsg) {
    }

    protected void isShouCangError() {
    }
}
