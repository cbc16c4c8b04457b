/*
 * Shows one goods item and lets the user pick hand size, lettering, pattern and material, then add
 * it to the cart or toggle its collect state. onCreateView reads goods_id from the host activity's
 * intent and asks GoodsDetailsController for the details (120). Each reply returns through
 * onModelChanged, is posted to mHandler under code plus one, and is handled there. The details
 * reply decides whether hand sizes (122) and materials (124) are fetched, and picking a material
 * or hand size asks for the price again (126). Below, a ViewPager shows three web pages for the
 * same goods_id.
 */
package com.solviria.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solviria.R;
import com.solviria.base.BaseFragment;
import com.solviria.bean.MessageEvent;
import com.solviria.bean.RGoodsDetails;
import com.solviria.bean.RGoodsHand;
import com.solviria.bean.RGoodsMaterial;
import com.solviria.bean.RResult;
import com.solviria.cons.NetworkConst;
import com.solviria.controller.GoodsDetailsController;
import com.solviria.listener.IModelChangeListener;
import com.solviria.utils.LogUtlis;
import com.solviria.view.SlideDetailsLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 商品详情
 */
public class CgpGoodsDetailsContent extends BaseFragment implements IModelChangeListener {

    LinearLayout goodsDetailsLlLettering;
    LinearLayout goodsDetailsLlShufflingVp;
    TextView goodsDetailsTvDescribe;
    TextView goodsDetailsTvDescribeNumber;
    TextView goodsDetailsTvPrice;
    LinearLayout goodsDetailsLlInfoVertical;
    LinearLayout goodsDetailsLlDeputystoneVertical;
    LinearLayout goodsDetailsLlLuozuanVertical;
    TextView goodsDetailsTvHandSizeName;
    TextView goodsDetailsEtHandsize;
    ImageButton goodsDetailsIvSizePulldown;
    LinearLayout goodsDetailsLlSizePulldown;
    TextView goodsDetailsTvLetteringName;
    EditText goodsDetailsEtLettering;
    ImageView goodsDetailsIvPatternPulldown;
    LinearLayout goodsDetailsLlPatternPulldown;
    TextView goodsDetailsEtPattern;
    ImageView goodsDetailsIvPattern;
    FrameLayout goodsDetailsFlPattern;
    TextView goodsDetailsTvSubmitdate;
    TextView goodsDetailsTvInstructions;
    TabLayout goodsDetailsTablayout;
    ViewPager goodsDetailsViewpager;
    SlideDetailsLayout goodsDetailsSlidedetails;
    FrameLayout goods_details_framelayout;
    LinearLayout goodsDetailsLlChengping;
    TextView goodsDetailsTvInfo;
    TextView goodsDetailsTvDeputystone;
    TextView goodsDetailsTvLuozuan;
    RelativeLayout goodsDetailsRlHandsize;
    TextView goodsDetailsTvActivityPrice;
    LinearLayout goodsDetailsLlManhand;
    LinearLayout goodsDetailsLlWomanhand;
    TextView womanTvSizeName;
    TextView womanTvHandsize;
    ImageButton womanIvSizePulldown;
    LinearLayout womanLlSizePulldown;
    RelativeLayout womanRlHandsize;
    TextView womanTvLetteringName;
    EditText womanEtLettering;
    TextView womanTvPattern;
    ImageView womanIvPattern;
    FrameLayout womanFlPattern;
    ImageView womanIvPatternPulldown;
    LinearLayout womanLlPatternPulldown;
    LinearLayout itemMainLl;
    LinearLayout itemDeputyLl;
    LinearLayout itemStone;
    TextView mainContent;
    TextView mainName;
    TextView deputyContent;
    TextView deputyName;

    private TextView mShouCangTv;
    /**
     * TITLES and PAGES match by index: page i loads PAGES[i] and its tab reads TITLES[i].
     */
    private static final String[] TITLES = {"图文详情", "规格参数", "商品评价"};
    private static final String[] PAGES = {NetworkConst.WebGoodsDetails, NetworkConst.WebDetailsParameter,
            NetworkConst.WebEvaluation};
    private GoodsDetailsController mController;
    private String mGoodsId;
    /**
     * Last details reply; the pattern pickers read its pattern list.
     */
    private RGoodsDetails mDetails;
    /**
     * Hand-size lists from reply 123, which the hand pickers read.
     */
    private RGoodsHand mHands;
    /**
     * Chosen material, null until one is picked; it gates askPrice and fills the material fields
     * of the cart request.
     */
    private RGoodsMaterial mMaterial;
    /**
     * Local collect state, set from details.collect and then from each 131 reply that carries a
     * Boolean.
     */
    private boolean mIsShouCang;

    /**
     * Bound to the looper of the thread that builds the fragment, so messages from onModelChanged
     * are handled there, where views can be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 121:
                    showDetails((RGoodsDetails) msg.obj);
                    break;
                case 123:
                    mHands = (RGoodsHand) msg.obj;
                    goodsDetailsLlManhand.setVisibility(View.VISIBLE);
                    // The man section shows as soon as sizes arrive; the woman section shows only
                    // when its list is not empty.
                    goodsDetailsLlWomanhand.setVisibility(mHands.woman.isEmpty() ? View.GONE : View.VISIBLE);
                    break;
                case 125:
                    showMaterials((List<RGoodsMaterial>) msg.obj);
                    break;
                case 127:
                    // The price reply's data text replaces the shown price, so data "1999" shows
                    // ￥1999.
                    goodsDetailsTvPrice.setText("￥" + ((RResult) msg.obj).getData());
                    break;
                case 129:
                    LogUtlis.showToast(getActivity(), ((RResult) msg.obj).getMsg());
                    MessageEvent event = new MessageEvent();
                    // refreshShopCar makes CgpShopCarFragment, subscribed on EventBus, reload the
                    // cart list.
                    event.refreshShopCar = true;
                    EventBus.getDefault().post(event);
                    break;
                case 131:
                    // A null obj comes from the error hook, and the label is then redrawn from the
                    // unchanged state.
                    if (msg.obj != null) {
                        mIsShouCang = (Boolean) msg.obj;
                    }
                    mShouCangTv.setText(mIsShouCang ? "已收藏" : "收藏");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_details, container, false);
        ButterKnife.bind(this, view);
        // goods_id must be in the host activity's intent; every request and web page below uses
        // it.
        mGoodsId = getActivity().getIntent().getStringExtra("goods_id");
        mController = new GoodsDetailsController(getActivity());
        mController.setIModelChangeListener(this);
        // The listener is set before the first request so the details reply has a receiver.
        mController.sendAsyncMessage(120, mGoodsId);
        mShouCangTv = view.findViewById(R.id.goods_details_tv_shoucang);
        mShouCangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the opposite of the current state; the label changes only when reply
                // 131 arrives.
                mController.okShouCang(!mIsShouCang, mGoodsId, "goods");
            }
        });
        view.findViewById(R.id.goods_details_bt_addcar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ten values in CART_PARAMS order: goods_id, count "1", material id and name, man
                // and woman hand, lettering and pattern. The controller drops the empty ones.
                mController.sendAsyncMessage(128, mGoodsId, "1", mMaterial == null ? "" : mMaterial.material_id,
                        mMaterial == null ? "" : mMaterial.name, text(goodsDetailsEtHandsize), text(womanTvHandsize),
                        text(goodsDetailsEtLettering), text(womanEtLettering), text(goodsDetailsEtPattern), text(womanTvPattern));
            }
        });
        // A limit of 2 keeps all three pages alive around any selected tab, so no WebView is
        // rebuilt and reloaded on swipe.
        goodsDetailsViewpager.setOffscreenPageLimit(2);
        goodsDetailsViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The WebView returned by instantiateItem is itself the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                WebView web = new WebView(getActivity());
                // Each page loads its PAGES entry plus &goods_id=, fresh each time the page is
                // created.
                web.loadUrl(PAGES[position] + "&goods_id=" + mGoodsId);
                container.addView(web);
                return web;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Tabs take their labels from getPageTitle, which means from TITLES.
        goodsDetailsTablayout.setupWithViewPager(goodsDetailsViewpager);
        return view;
    }

    private static String text(TextView tv) {
        // An empty field yields "", which the add-to-cart request treats as absent.
        return tv.getText().toString();
    }

    private static void show(View section, TextView tv, String text) {
        // A null text hides the whole section; any other string, even an empty one, shows it.
        section.setVisibility(text == null ? View.GONE : View.VISIBLE);
        tv.setText(text);
    }

    private void showDetails(RGoodsDetails d) {
        mDetails = d;
        goodsDetailsTvDescribe.setText(d.describe);
        goodsDetailsTvDescribeNumber.setText("编号：" + d.number);
        goodsDetailsTvPrice.setText("￥" + d.price);
        // The activity price section is the TextView itself; it hides when activity_price is null
        // and otherwise shows, for example, 活动价：￥88.
        show(goodsDetailsTvActivityPrice, goodsDetailsTvActivityPrice, d.activity_price == null ? null : "活动价：￥" + d.activity_price);
        show(goodsDetailsLlInfoVertical, goodsDetailsTvInfo, d.info);
        show(goodsDetailsLlDeputystoneVertical, deputyName, d.deputy_name);
        deputyContent.setText(d.deputy_content);
        show(goodsDetailsLlLuozuanVertical, mainName, d.main_name);
        mainContent.setText(d.main_content);
        goodsDetailsTvSubmitdate.setText(d.submitdate);
        goodsDetailsTvInstructions.setText(d.instructions);
        // Both pattern pickers hide when the goods has no pattern list.
        goodsDetailsLlPatternPulldown.setVisibility(d.pattern == null ? View.GONE : View.VISIBLE);
        womanLlPatternPulldown.setVisibility(d.pattern == null ? View.GONE : View.VISIBLE);
        // collect equal to 1 means collected; any other value shows the plain label.
        mIsShouCang = d.collect == 1;
        mShouCangTv.setText(mIsShouCang ? "已收藏" : "收藏");
        // hand and material equal to 1 start the follow-up lookups, whose replies arrive as 123
        // and 125.
        if (d.hand == 1) {
            mController.sendAsyncMessage(122, mGoodsId);
        }
        if (d.material == 1) {
            mController.sendAsyncMessage(124, mGoodsId);
        }
    }

    private void showMaterials(List<RGoodsMaterial> materials) {
        // One clickable TextView per material is appended to goodsDetailsLlChengping.
        for (final RGoodsMaterial m : materials) {
            TextView tv = new TextView(getActivity());
            tv.setText(m.name);
            // Padding values are raw pixels, not dp.
            tv.setPadding(16, 8, 16, 8);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Highlights only the clicked child and clears the rest, so the container has
                    // to hold just these material views.
                    for (int i = 0; i < goodsDetailsLlChengping.getChildCount(); i++) {
                        View child = goodsDetailsLlChengping.getChildAt(i);
                        child.setBackgroundColor(child == v ? Color.LTGRAY : Color.TRANSPARENT);
                    }
                    mMaterial = m;
                    // Picking a material stores it and asks for the price with the current hand
                    // sizes.
                    askPrice();
                }
            });
            goodsDetailsLlChengping.addView(tv);
        }
        // Clicking the first entry selects a default material and fetches its price at once.
        goodsDetailsLlChengping.getChildAt(0).performClick();
    }

    private void askPrice() {
        // No price request goes out until a material is picked; hand sizes are sent as shown,
        // possibly empty.
        if (mMaterial != null) {
            mController.sendAsyncMessage(126, mGoodsId, mMaterial.material_id, text(goodsDetailsEtHandsize), text(womanTvHandsize));
        }
    }

    /**
     * Shows items in a list dialog and writes the chosen entry into field. price is true for hand
     * sizes, so choosing one asks for the price again, and false for patterns.
     */
    private void pick(final List<String> items, final TextView field, final boolean price) {
        new AlertDialog.Builder(getActivity()).setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                field.setText(items.get(which));
                if (price) {
                    askPrice();
                }
            }
        }).show();
    }

    public void onClick(View view) {
        // Any id not listed, including the man's hand-size control, opens the man's size picker.
        // The hand cases need reply 123 to have arrived, and the pattern cases need reply 121.
        switch (view.getId()) {
            case R.id.woman_rl_handsize:
                pick(mHands.woman, womanTvHandsize, true);
                break;
            case R.id.goods_details_ll_pattern_pulldown:
                pick(mDetails.pattern, goodsDetailsEtPattern, false);
                break;
            case R.id.woman_ll_pattern_pulldown:
                pick(mDetails.pattern, womanTvPattern, false);
                break;
            default:
                pick(mHands.man, goodsDetailsEtHandsize, true);
                break;
        }
    }

    @Override
    public void onModelChanged(int type, Object... args) {
        // The type code becomes msg.what and only args[0] is forwarded as msg.obj.
        mHandler.obtainMessage(type, args[0]).sendToTarget();
    }
}
