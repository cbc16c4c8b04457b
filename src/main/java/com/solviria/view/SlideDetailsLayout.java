/*
 * Stacks the children vertically, each as tall as the layout, and switches between the first and
 * second by scrolling one full height. Interception happens only on a move that slides() accepts,
 * and the state toggles through setOpen when the finger lifts.
 */
package com.solviria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两部分：上拉到上部底端时显示下部详情，下部在顶端时下拉回到上部
 */
public class SlideDetailsLayout extends ViewGroup {

    private final int mSlop;
    private float mDownY;
    private boolean mOpen;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i to i + 1 heights; e.g. with height 800 the second child sits at 800
            // to 1600.
            getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
        }
        // Keeps the scroll offset matching mOpen after each layout pass.
        scrollTo(0, mOpen ? b - t : 0);
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setOpen(boolean open) {
        mOpen = open;
        scrollTo(0, open ? getHeight() : 0);
    }

    private boolean slides(float y) {
        float dy = y - mDownY;
        // Closed: an upward drag beyond the slop while the first child cannot scroll further down;
        // open: a downward drag beyond the slop while the second child is at its top.
        return mOpen ? dy > mSlop && !getChildAt(1).canScrollVertically(-1)
                : dy < -mSlop && !getChildAt(0).canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && slides(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && slides(ev.getY())) {
            setOpen(!mOpen);
        }
        // Returning true for every event keeps the gesture coming here, so the ACTION_UP that
        // toggles the state arrives.
        return true;
    }
}
