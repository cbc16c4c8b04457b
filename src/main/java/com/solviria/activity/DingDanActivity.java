/*
 * Reuses ShouHouActivity's screen and points its web view at the order page, appending the uid and
 * token of the most recent login when there is one.
 */
package com.solviria.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.solviria.R;
import com.solviria.bean.UserBean;
import com.solviria.cons.NetworkConst;
import com.solviria.db.UserDao;

/**
 * 功能描述：H5的我的订单界面，与服务中心界面相同，打开我的订单页
 */
public class DingDanActivity extends ShouHouActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no stored user, the bare DINGDAN address loads without any query additions.
        UserBean userBean = new UserDao(this).getRecentLoginUser();
        ((WebView) findViewById(R.id.zhengshu_web)).loadUrl(NetworkConst.DINGDAN
                + (userBean == null ? "" : "&uid=" + userBean.getUid() + "&token=" + userBean.getToken()));
    }
}
