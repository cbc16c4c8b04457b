package com.solviria.activity;

import com.solviria.base.BaseActivity;

public class GoodsDetailsActivity extends BaseActivity {
}
