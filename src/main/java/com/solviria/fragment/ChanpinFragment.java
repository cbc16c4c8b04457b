package com.solviria.fragment;

import com.solviria.base.BaseFragment;

public class ChanpinFragment extends BaseFragment {
}
