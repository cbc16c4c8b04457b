package com.solviria.activity;

import com.solviria.base.BaseActivity;

public class YuYueActivity extends BaseActivity {
}
