/*
 * Builds the home screen out of five sections filled by HomeController and routes taps to other
 * screens. onCreateView sends actions 0, 2, 6, 8 and 10; the handler fills the sections on codes
 * 1, 3, 7, 9 and 11. Each item becomes one TextView row added to its section's LinearLayout by
 * addItem. The flash-sale section is paged: mPage counts loaded pages, the more link asks for page
 * mPage + 1 with code 32, and reply 33 appends. Rows carry their bean as a tag, and onClick picks
 * the target screen by the tag's type.
 */
package com.solviria.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solviria.R;
import com.solviria.activity.GoodsDetailsActivity;
import com.solviria.activity.LoginActivity;
import com.solviria.activity.MainActivityFactory;
import com.solviria.activity.PiPeiLuoZuanActivity;
import com.solviria.activity.ShangPinActivity;
import com.solviria.activity.YuYueActivity;
import com.solviria.activity.ZhuBaoShiDai;
import com.solviria.base.BaseFragment;
import com.solviria.bean.RBanner;
import com.solviria.bean.RRecomment;
import com.solviria.bean.RResult;
import com.solviria.bean.RShangPin;
import com.solviria.bean.RTopColor;
import com.solviria.bean.RTuiJian;
import com.solviria.bean.RZhuTiXiLie;
import com.solviria.controller.HomeController;
import com.solviria.listener.IModelChangeListener;
import com.solviria.utils.ActivityUtils;
import com.solviria.utils.LogUtlis;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播、菜单、限时抢购、主题系列、每日推荐
 */
public class HomeFragment extends BaseFragment implements IModelChangeListener, View.OnClickListener {

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    for (RBanner banner : (ArrayList<RBanner>) msg.obj) {
                        // Banner rows get no tag, so addItem leaves them without a click listener.
                        addItem(mBannerLl, banner.title, null);
                    }
                    break;
                case 3:
                    for (RRecomment menu : (ArrayList<RRecomment>) msg.obj) {
                        addItem(mMenuLl, menu.name, menu);
                    }
                    break;
                case 7:
                    // Clears any rows already shown and resets the count to 0, so that the
                    // increment in handleQiangGou leaves it at 1 after the first page.
                    mQiangGouLl.removeAllViews();
                    mPage = 0;
                    //首屏的抢购接着按翻页处理
                case 33:
                    handleQiangGou((RResult) msg.obj);
                    break;
                case 9:
                    for (RZhuTiXiLie xiLie : (ArrayList<RZhuTiXiLie>) msg.obj) {
                        addItem(mXiLieLl, xiLie.name, xiLie);
                    }
                    break;
                case 11:
                    for (RTuiJian tuiJian : (ArrayList<RTuiJian>) msg.obj) {
                        addItem(mTuiJianLl, tuiJian.name + "  ￥" + tuiJian.price, tuiJian);
                    }
                    break;
                case 100:
                    // Opens login with the extra "账号" and finishes the host activity.
                    ActivityUtils.startActivity(getActivity(), LoginActivity.class, true, "账号");
                    break;
                default:
                    break;
            }
        }
    };
    private RelativeLayout mTitleRl;
    private TextView mTitleTv, mMoreTv;
    private LinearLayout mBannerLl, mMenuLl, mQiangGouLl, mXiLieLl, mTuiJianLl;
    private HomeController mController;
    /**
     * Flash-sale pages loaded so far; reset to 0 by reply 7 and raised by one after each page
     * handled with ret 100.
     */
    private int mPage;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mTitleRl = view.findViewById(R.id.home_title_rl);
        mTitleTv = view.findViewById(R.id.home_title_tv);
        mMoreTv = view.findViewById(R.id.home_more_tv);
        mBannerLl = view.findViewById(R.id.home_banner_ll);
        mMenuLl = view.findViewById(R.id.home_menu_ll);
        mQiangGouLl = view.findViewById(R.id.home_qianggou_ll);
        mXiLieLl = view.findViewById(R.id.home_xilie_ll);
        mTuiJianLl = view.findViewById(R.id.home_tuijian_ll);
        mMoreTv.setOnClickListener(this);
        view.findViewById(R.id.home_qianggou_tv).setOnClickListener(this);
        mController = new HomeController(getActivity());
        mController.setIModelChangeListener(this);
        // Each section has its own handler case and its own layout, so these five requests don't
        // depend on each other's replies.
        for (int action : new int[]{0, 2, 6, 8, 10}) {
            mController.sendAsyncMessage(action);
        }
        return view;
    }

    private void handleQiangGou(RResult result) {
        // On any ret other than 100 only the message is toasted; no rows are added and mPage stays
        // the same, so the next tap on more asks for the same page again.
        if (result.getRet() != 100) {
            LogUtlis.showToast(getActivity(), result.getMsg());
            return;
        }
        // The result's data is a JSON object whose "data" key holds the array of products, parsed
        // here into RShangPin items.
        List<RShangPin> goods = JSON.parseArray(JSON.parseObject(result.getData()).getString("data"), RShangPin.class);
        for (RShangPin shangPin : goods) {
            addItem(mQiangGouLl, shangPin.name + "  ￥" + shangPin.price, shangPin);
        }
        mPage++;
        // A page with no goods hides the more link, though mPage still counts it; e.g. an empty
        // page 3 leaves mPage at 3 with the link gone.
        mMoreTv.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void addItem(LinearLayout parent, String text, Object tag) {
        TextView item = new TextView(getActivity());
        item.setText(text);
        item.setPadding(24, 16, 24, 16);
        // Only tagged rows get the listener, so untagged banner rows never reach onClick.
        if (tag != null) {
            item.setTag(tag);
            item.setOnClickListener(this);
        }
        parent.addView(item);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // The two fixed views are checked first, by identity and by id; the last branch casts to
        // RRecomment because menu rows are the only other tagged rows.
        if (v == mMoreTv) {
            // Asks for the next page, e.g. page 2 after the first screen has set mPage to 1.
            mController.sendAsyncMessage(32, mPage + 1);
        } else if (v.getId() == R.id.home_qianggou_tv) {
            // Code 32 with a null id opens the flash-sale list itself.
            openShangPin(32, null, "限时抢购");
        } else if (tag instanceof RShangPin) {
            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("goods_id", ((RShangPin) tag).id);
            startActivity(intent);
        } else if (tag instanceof RZhuTiXiLie) {
            openShangPin(34, ((RZhuTiXiLie) tag).id, ((RZhuTiXiLie) tag).name);
        } else if (tag instanceof RTuiJian) {
            openShangPin(36, ((RTuiJian) tag).gid, ((RTuiJian) tag).name);
        } else {
            openMenu((RRecomment) tag);
        }
    }

    private void openMenu(RRecomment menu) {
        // Type 1 to 3 open their activities without finishing this one, 4 switches the main screen
        // to fragment index 2, 5 opens a product list with code 22 titled by the menu name; other
        // types do nothing.
        switch (menu.type) {
            case 1:
                ActivityUtils.startActivity(getActivity(), PiPeiLuoZuanActivity.class, false);
                break;
            case 2:
                ActivityUtils.startActivity(getActivity(), ZhuBaoShiDai.class, false);
                break;
            case 3:
                ActivityUtils.startActivity(getActivity(), YuYueActivity.class, false);
                break;
            case 4:
                MainActivityFactory.main.showFragmentIndex(2);
                break;
            case 5:
                openShangPin(22, null, menu.name);
                break;
            default:
                break;
        }
    }

    /**
     * ShangPinActivity gets the action code, an id that may be null, and the title.
     */
    private void openShangPin(int action, String id, String title) {
        Intent intent = new Intent(getActivity(), ShangPinActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Both colors go through Color.parseColor, which throws IllegalArgumentException on strings it
     * cannot parse; the views must already exist, so this needs onCreateView to have run.
     */
    public void updataUi(RTopColor rTopColor) {
        mTitleRl.setBackgroundColor(Color.parseColor(rTopColor.getNav_bgcolor()));
        mTitleTv.setTextColor(Color.parseColor(rTopColor.getNav_colors()));
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        // Posting to mHandler moves the update onto the main thread; only values[0] is passed on.
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
