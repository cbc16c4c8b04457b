/*
 * Shows each product in a single-line row as its name, two spaces, a yen sign and its price. The
 * platform row layout is a single TextView, so the view from super.getView can be cast and its
 * text replaced.
 */
package com.solviria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solviria.bean.RShangPin;

import java.util.List;

/**
 * 商品列表的适配器：名称、价格
 */
public class ShangPinAdapter extends ArrayAdapter<RShangPin> {

    public ShangPinAdapter(Context context, List<RShangPin> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).name + "  ¥" + getItem(position).price);
        return view;
    }
}
