/*
 * Serves a list of fragments to a ViewPager: the page at a position is the fragment at that index,
 * and the page count is the list size. The list passed in is kept by reference, not copied.
 */
package com.solviria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 分类页的ViewPager适配器：产品、品牌
 */
public class CategoryAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;

    public CategoryAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
