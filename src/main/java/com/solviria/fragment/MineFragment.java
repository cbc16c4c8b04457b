package com.solviria.fragment;

import com.solviria.base.BaseFragment;

public class MineFragment extends BaseFragment {
}
