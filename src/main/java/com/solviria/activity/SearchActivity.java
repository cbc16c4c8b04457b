/*
 * Searches goods by keyword, one page at a time, through SouSuoController. onCreate requests hot
 * keywords with action 24, and the reply adds one clickable TextView for each. The search button
 * or a keyword tap resets to page 1 and sends action 30. Every other reply is treated as a page of
 * RShangPin results. Scrolling to the end loads the next page while no request is pending and the
 * end has not been reached.
 */
package com.solviria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solviria.R;
import com.solviria.adapter.ShangPinAdapter;
import com.solviria.base.BaseActivity;
import com.solviria.bean.RShangPin;
import com.solviria.bean.RSouSuo;
import com.solviria.controller.SouSuoController;
import com.solviria.listener.IModelChangeListener;

import java.util.ArrayList;

/**
 * 搜索：热门关键字，按关键字分页搜索商品
 */
public class SearchActivity extends BaseActivity implements IModelChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 25:
                    for (RSouSuo souSuo : (ArrayList<RSouSuo>) msg.obj) {
                        TextView keyword = new TextView(SearchActivity.this);
                        keyword.setText(souSuo.keyword);
                        keyword.setPadding(24, 0, 24, 0);
                        keyword.setOnClickListener(SearchActivity.this);
                        mHotLl.addView(keyword);
                    }
                    break;
                default:
                    // Any action other than 25 is cast to a goods list.
                    showSouSuo((ArrayList<RShangPin>) msg.obj);
                    break;
            }
        }
    };
    private SouSuoController mController;
    private EditText mSearchEt;
    private LinearLayout mHotLl;
    private TextView mEmptyTv;
    private ArrayList<RShangPin> mList = new ArrayList<>();
    private ShangPinAdapter mAdapter;
    private String mKeyword;
    private int mPage;
    /**
     * mLoading blocks a second page request while one is pending; mNoMore stops paging after an
     * empty page.
     */
    private boolean mLoading, mNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mHotLl = (LinearLayout) findViewById(R.id.search_hot_ll);
        mEmptyTv = (TextView) findViewById(R.id.search_empty_tv);
        findViewById(R.id.search_tv).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.search_lv);
        mAdapter = new ShangPinAdapter(this, mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        mController = new SouSuoController(this);
        mController.setIModelChangeListener(this);
        mController.sendAsyncMessage(24);
    }

    private void load() {
        mLoading = true;
        mController.sendAsyncMessage(30, mKeyword, String.valueOf(mPage));
    }

    private void showSouSuo(ArrayList<RShangPin> list) {
        mLoading = false;
        // Page 1, as after a new keyword, replaces earlier results; later pages append.
        if (mPage == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // Only an empty page marks the end; a partly filled page does not.
        mNoMore = list.isEmpty();
        // The empty hint shows only when the whole list is empty, not when just the latest page
        // is.
        mEmptyTv.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Keyword views share this listener; any view other than the search button is a keyword
        // TextView whose text becomes the query.
        if (v.getId() != R.id.search_tv) {
            mSearchEt.setText(((TextView) v).getText());
        }
        mKeyword = mSearchEt.getText().toString().trim();
        mPage = 1;
        load();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("goods_id", mList.get(position).id);
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible, for example first 0 with 8 visible and 8 total;
        // totalItemCount > 0 keeps an empty list from paging before the first search.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !mLoading && !mNoMore) {
            mPage++;
            load();
        }
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }
}
