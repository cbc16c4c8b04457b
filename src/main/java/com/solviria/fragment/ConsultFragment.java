/*
 * Shows consult articles under one tab per category and loads them page by page. onCreateView asks
 * the ConsultController for the categories (26); reply 27 adds one tab per category with its cid
 * as the tag. Selecting a tab starts page 1 of that category (request 20, reply 21), and the more
 * button asks for the next page of the same category. Each page's titles are appended to the one
 * shared adapter. Controller replies reach the views through onModelChanged and mHandler.
 */
package com.solviria.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solviria.R;
import com.solviria.base.BaseFragment;
import com.solviria.bean.RConsultTitle;
import com.solviria.bean.RZiXun;
import com.solviria.controller.ConsultController;
import com.solviria.listener.IModelChangeListener;

import java.util.ArrayList;

/**
 * 资讯：分类为标签，选中的分类分页列出文章
 */
public class ConsultFragment extends BaseFragment implements IModelChangeListener, TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Number of items asked for with each request 20.
     */
    private static final int PAGE_SIZE = 4;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 27:
                    for (RConsultTitle title : (ArrayList<RConsultTitle>) msg.obj) {
                        // The tag carries the category cid, which onTabSelected reads back.
                        mTabLayout.addTab(mTabLayout.newTab().setText(title.name).setTag(title.cid));
                    }
                    break;
                case 21:
                    for (RZiXun ziXun : (ArrayList<RZiXun>) msg.obj) {
                        // Appends rather than replaces, so later pages extend the list already
                        // shown.
                        mAdapter.add(ziXun.title);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private ConsultController mController;
    private TabLayout mTabLayout;
    private ArrayAdapter<String> mAdapter;
    /**
     * Stays null until a tab has been selected; mPage is the last page requested for it.
     */
    private String mCid;
    private int mPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult, container, false);
        mTabLayout = (TabLayout) view.findViewById(R.id.consult_tab);
        mTabLayout.addOnTabSelectedListener(this);
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.consult_lv)).setAdapter(mAdapter);
        view.findViewById(R.id.consult_more_bt).setOnClickListener(this);
        mController = new ConsultController(getActivity());
        mController.setIModelChangeListener(this);
        mController.sendAsyncMessage(26);
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mCid = (String) tab.getTag();
        // The page is reset to 1 and the adapter cleared so that titles from the previous category
        // are not mixed in.
        mPage = 1;
        mAdapter.clear();
        mController.sendAsyncMessage(20, mCid, mPage, PAGE_SIZE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onClick(View v) {
        // Before any tab is selected the button does nothing; otherwise the page is raised first,
        // e.g. from 1 to 2, and that page is requested.
        if (mCid != null) {
            mController.sendAsyncMessage(20, mCid, ++mPage, PAGE_SIZE);
        }
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
