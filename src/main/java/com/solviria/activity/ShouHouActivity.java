/*
 * Shows the service center page in a WebView and passes the uid and token of the most recently
 * logged-in user as query parameters when such a user exists. Navigation stays inside the WebView.
 * A loading dialog covers each page load, and when a load ends the page title becomes the header
 * text. Pull-to-refresh reloads the current URL. The header and back button are recolored from the
 * main screen's topColor() when it returns one.
 */
package com.solviria.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solviria.R;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RTopColor;
import com.solviria.bean.UserBean;
import com.solviria.db.UserDao;

/**
 * 功能描述： H5的服务中心界面
 */
public class ShouHouActivity extends BaseActivity {

    private ImageView mFanhui_iv;
    private TextView mMingcheng_tv;
    private String mUid;
    private String mToken;
    private WebView mZhengshu_web;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    @JavascriptInterface
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserDao dao = new UserDao(this);
        UserBean userBean = dao.getRecentLoginUser();
        // The layout must be set before initRefresh() and the WebView setup below, because both
        // look up views with findViewById.
        setContentView(R.layout.activity_zhengshu);
        //下拉刷新
        initRefresh();

        // mZhengshu_web is assigned inside initRefresh(), so that call must come before this line
        // or it throws NullPointerException.
        mZhengshu_web.getSettings().setJavaScriptEnabled(true);
        if (userBean != null) {
            mZhengshu_web.loadUrl("https://api-view.store.example/OrderService/oList.html/?agent_id=48&uid=" + userBean.getUid() + "&token=" + userBean.getToken());
        } else {
            mZhengshu_web.loadUrl("https://api-view.store.example/OrderService/oList.html/?agent_id=48");
        }

        mZhengshu_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mLodingDailog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Also stops the spinner started by a pull-to-refresh. These callbacks run on the
                // UI thread after onCreate returns, and by then mMingcheng_tv has been assigned
                // further down.
                super.onPageFinished(view, url);
                mLodingDailog.dismiss();
                mMingcheng_tv.setText(view.getTitle());
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

        });

        mMingcheng_tv = (TextView) findViewById(R.id.mingcheng_tv);
        RelativeLayout back = (RelativeLayout) findViewById(R.id.top_back_rl);
        RTopColor rTopColor = MainActivityFactory.main.topColor();
        mFanhui_iv = (ImageView) findViewById(R.id.fanhui_iv);
        if (rTopColor != null) {
            // parseColor throws IllegalArgumentException if the configured strings are not valid
            // color values.
            back.setBackgroundColor(Color.parseColor(rTopColor.getNav_bgcolor()));
            mMingcheng_tv.setTextColor(Color.parseColor(rTopColor.getNav_colors()));
            // Only the exact string "#FFF" selects btn_fanhui_selector; any other value, including
            // "#FFFFFF", selects the white variant.
            if (rTopColor.getIco_chose().equals("#FFF")) {
                mFanhui_iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_fanhui_selector));
            } else {
                mFanhui_iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_fanhui_selector_white));
            }
        }
        mFanhui_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_contain);
        mZhengshu_web = (WebView) findViewById(R.id.zhengshu_web);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the page the WebView is on now, not the first URL, so a refresh follows
                // in-page navigation.
                mZhengshu_web.loadUrl(mZhengshu_web.getUrl());
            }
        });
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

    }
}
