package com.solviria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SlideDetailsLayout extends LinearLayout {

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
