/*
 * Shows category names in a plain list and opens the matching product screen on a tap.
 * onCreateView builds the ListView and asks a CategoryController for list code mRequest. The
 * controller answers through onModelChanged, which hands the first value to mHandler so the list
 * is filled on the main thread. The handler accepts only replies whose code is mRequest + 1, which
 * lets the default pair 12/16 and a subclass's own pair share this class.
 */
package com.solviria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solviria.activity.ShangPinActivity;
import com.solviria.base.BaseFragment;
import com.solviria.bean.RChanPing;
import com.solviria.controller.CategoryController;
import com.solviria.listener.IModelChangeListener;

import java.util.ArrayList;

/**
 * 产品分类列表(CategoryController 12)，点击打开该分类的商品(ShangPinController 16)；品牌列表是它的子类
 */
public class ChanpinFragment extends BaseFragment implements IModelChangeListener, AdapterView.OnItemClickListener {

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply carries the request code plus one, e.g. request 12 is answered as 13; any
            // other code is ignored.
            if (msg.what == mRequest + 1) {
                // Kept so that onItemClick can map a tapped row position back to the item's id and
                // name.
                mList = (ArrayList<RChanPing>) msg.obj;
                ArrayList<String> names = new ArrayList<>();
                for (RChanPing chanPing : mList) {
                    names.add(chanPing.name);
                }
                mListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
            }
        }
    };
    private ListView mListView;
    private ArrayList<RChanPing> mList;
    /**
     * mRequest is the controller code that loads the list; mAction is the code handed to
     * ShangPinActivity for the product screen.
     */
    private final int mRequest;
    private final int mAction;

    public ChanpinFragment() {
        this(12, 16);
    }

    protected ChanpinFragment(int request, int action) {
        mRequest = request;
        mAction = action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getActivity());
        mListView.setOnItemClickListener(this);
        CategoryController controller = new CategoryController(getActivity());
        controller.setIModelChangeListener(this);
        controller.sendAsyncMessage(mRequest);
        return mListView;
    }

    @Override
    public void onModelChanged(int action, Object... values) {
        // Only values[0] is carried, and the message code is the controller's action so that the
        // handler can check it.
        mHandler.obtainMessage(action, values[0]).sendToTarget();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ShangPinActivity.class);
        // Row positions line up with mList because the adapter's names were built from mList in
        // the same order.
        intent.putExtra("action", mAction);
        intent.putExtra("id", mList.get(position).id);
        intent.putExtra("title", mList.get(position).name);
        startActivity(intent);
    }
}
