/*
 * Reports taps and long presses on RecyclerView rows through one listener. Taps work as in
 * RecyclerItemClickListener. Long presses come from the gesture detector's timer, which fires
 * after a down event that has no up; they look up the row through the RecyclerView remembered from
 * the last intercepted event. rowUnder skips any press that lands on a clickable child.
 */
package com.valrorel.arco.customs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Reports taps and long presses on rows, as RecyclerItemClickListener does taps.
public class RecyclerLongItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;
    /**
     * This is set on each intercepted event, before the detector sees that event, so the later
     * long-press callback has a view to search.
     */
    private RecyclerView recyclerView;

    public interface OnItemClickListener {
        void onItemClick(View childView, int position);

        void onItemLongPress(View childView, int position);
    }

    /**
     * A listener that does nothing, so a caller can override only the callback it needs.
     */
    public static class SimpleOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(View childView, int position) {
        }

        @Override
        public void onItemLongPress(View childView, int position) {
        }
    }

    public RecyclerLongItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View childView = RecyclerItemClickListener.rowUnder(recyclerView, e);
                if (childView != null) {
                    mListener.onItemLongPress(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // This must come before the detector call below, because the detector may schedule the
        // long press from this very event.
        recyclerView = view;
        boolean tap = mGestureDetector.onTouchEvent(e);
        View childView = RecyclerItemClickListener.rowUnder(view, e);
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
