package com.solviria.activity;

import com.solviria.base.BaseActivity;

public class DingDanActivity extends BaseActivity {
}
