package com.solviria.activity;

import com.solviria.base.BaseActivity;

public class ShangPinActivity extends BaseActivity {
}
