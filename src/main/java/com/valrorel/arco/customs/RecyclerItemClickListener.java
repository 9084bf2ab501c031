/*
 * Turns a completed tap on a RecyclerView row into an onItemClick call with the row view and its
 * adapter position. Each intercepted event goes to a gesture detector whose single-tap-up reply
 * marks the tap, and rowUnder finds the row. rowUnder returns nothing when the touch lands on a
 * clickable child, so that child handles the tap itself.
 */
package com.valrorel.arco.customs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

// Reports a tap on a row. Taps on a clickable view inside the row (such as btnMore) go to that view.
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    // The row under the touch, or null when there is none or a clickable view inside it is touched.
    static View rowUnder(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // The touch is moved into the row's own coordinates; for example, a touch at y 230 on a
        // row whose top is at 200 is checked at y 30.
        if (childView instanceof ViewGroup && hitsClickable((ViewGroup) childView, e.getX() - childView.getLeft(), e.getY() - childView.getTop())) {
            return null;
        }
        return childView;
    }

    private static boolean hitsClickable(ViewGroup group, float x, float y) {
        // Children are scanned from last to first, so the one drawn on top is hit first. A visible
        // group that is not clickable is searched into, with the coordinates shifted again into
        // its own frame.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View v = group.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()
                    && (v.isClickable() || v instanceof ViewGroup && hitsClickable((ViewGroup) v, x - v.getLeft(), y - v.getTop()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        boolean tap = mGestureDetector.onTouchEvent(e);
        View childView = rowUnder(view, e);
        // The event is consumed only for a tap over a row; every other event returns false and
        // reaches the rows and their children as usual.
        if (tap && childView != null) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
