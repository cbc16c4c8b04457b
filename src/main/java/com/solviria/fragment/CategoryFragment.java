/*
 * Hosts a two-page ViewPager, with ChanpinFragment at index 0 and PinpaiFragment at index 1, plus
 * two header tabs. Each tab's selected state and underline view track the current page. Tapping a
 * tab moves the pager, and a page change restyles the tabs. The search area opens SearchActivity,
 * and updataUi recolors the header strip. All views are found through the host activity, so they
 * are available only once onActivityCreated has run.
 */
package com.solviria.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solviria.R;
import com.solviria.activity.SearchActivity;
import com.solviria.adapter.CategoryAdapter;
import com.solviria.base.BaseFragment;
import com.solviria.bean.RTopColor;
import com.solviria.utils.ActivityUtils;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment implements View.OnClickListener,ViewPager.OnPageChangeListener {
    private TextView mChanpin_tv,mPinpai_tv;
    private SwipeRefreshLayout refresh;
    private View mChanping_line,mPinpai_line;
    private ViewPager feilei_vp;
    private LinearLayout mXilie_ll;
    private int currentIndex;
    private int screenWidth;
    private Context mContext;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root element are ignored.
        View view = inflater.inflate(R.layout.fragment_category, null, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUi must run here rather than in onCreateView because it looks views up through
        // getActivity(), which only finds them once this fragment's view is attached to the
        // activity.
        initUi();
    }
    private void initUi() {
        // Searching the whole activity means an identical id elsewhere in the activity's views
        // could be matched instead of this fragment's.
        mPinpai_tv=getActivity().findViewById(R.id.pinpai_tv);
        mChanpin_tv=getActivity().findViewById(R.id.chanpin_tv);
        mXilie_ll=getActivity().findViewById(R.id.xilie_ll);
        mChanping_line=getActivity().findViewById(R.id.chanpin_line);
        mPinpai_line=getActivity().findViewById(R.id.pinpai_line);
        feilei_vp=(ViewPager) getActivity().findViewById(R.id.feilei_vp);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ChanpinFragment());
        fragmentList.add(new PinpaiFragment());
        // The child fragment manager keeps the two pages owned by this fragment rather than by the
        // activity.
        CategoryAdapter categoryAdapter = new CategoryAdapter(getChildFragmentManager(),fragmentList);
        feilei_vp.setAdapter(categoryAdapter);
        // The tab state for page 0 is set by hand because the pager starts on page 0, so no
        // page-selected callback styles it.
        feilei_vp.setCurrentItem(0);
        mChanping_line.setVisibility(View.VISIBLE);
        mChanpin_tv.setSelected(true);
        mPinpai_tv.setSelected(false);
        mPinpai_line.setVisibility(View.GONE);
        feilei_vp.setOnPageChangeListener(this);
        final RelativeLayout search_ll=getActivity().findViewById(R.id.search_ll);
        search_ll.setOnClickListener(this);
        mPinpai_tv.setOnClickListener(this);
        mChanpin_tv.setOnClickListener(this);

    }
    //重置TextView状态
    private void resetTextView() {
        mChanpin_tv.setSelected(false);
        mPinpai_tv.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Moving from page 0 fires onPageSelected(1), which hides the other underline; this
            // branch only shows its own.
            case R.id.pinpai_tv:
            feilei_vp.setCurrentItem(1);
            mChanpin_tv.setSelected(false);
            mPinpai_tv.setSelected(true);
            mPinpai_line.setVisibility(View.VISIBLE);
            break;
            case R.id.search_ll:
                ActivityUtils.startActivity(getActivity(), SearchActivity.class,false);
            break;
            case R.id.chanpin_tv:
            feilei_vp.setCurrentItem(0);
            mChanpin_tv.setSelected(true);
            mPinpai_tv.setSelected(false);
            mChanping_line.setVisibility(View.VISIBLE);
            break;
            default:
            break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both tabs are cleared first, and each case then sets both tabs and both lines, so any
        // previous state is overwritten.
        resetTextView();
        switch (position){
            case 0:
                mChanpin_tv.setSelected(true);
                mChanping_line.setVisibility(View.VISIBLE);
                mPinpai_line.setVisibility(View.GONE);
                mPinpai_tv.setSelected(false);
                break;
            case 1:
                mPinpai_tv.setSelected(true);
                mPinpai_line.setVisibility(View.VISIBLE);
                mChanpin_tv.setSelected(false);
                mChanping_line.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Records the page last reported by the pager.
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    public void updataUi(RTopColor rTopColor){
        // Color.parseColor accepts forms like "#1A2B3C" or "#801A2B3C" but throws
        // IllegalArgumentException for "1A2B3C" without the '#'.
        mXilie_ll.setBackgroundColor(  Color.parseColor(rTopColor.getNav_bgcolor()));
    }

}
