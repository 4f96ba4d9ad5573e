/*
 * Stand-in for the swipe library's SwipeLayout, which no registry serves here. The first child is
 * the bottom view (laid out at the end edge), the last child the surface over it. A swipe towards
 * the start slides the surface aside by the bottom view's width; a swipe back, or close(), slides it
 * home again.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int mTouchSlop;
    private float mDownX;
    private boolean mDragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    public boolean isOpen() {
        return getSurfaceView().getTranslationX() != 0;
    }

    public void open() {
        getSurfaceView().setTranslationX(-getChildAt(0).getWidth());
    }

    public void close() {
        getSurfaceView().setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = Math.abs(event.getX() - mDownX) > mTouchSlop;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                float dx = Math.max(-getChildAt(0).getWidth(), Math.min(0, event.getX() - mDownX));
                getSurfaceView().setTranslationX(dx);
                mDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getX() - mDownX < -mTouchSlop) open();
                else close();
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
