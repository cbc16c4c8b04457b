package com.solviria.fragment;

import com.solviria.base.BaseFragment;

public class HomeFragment extends BaseFragment {
}
