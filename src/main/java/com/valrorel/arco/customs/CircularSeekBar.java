/*
 * Draws a progress ring and turns touches on it into progress values. Two stroked paints of the
 * same width are used: a gray full circle underneath and the progress arc on top. setProgress and
 * dragging both go through the private setProgress, which stores the value, redraws and tells the
 * listener whether the user made the change. Unless the lock is on, a touch starts tracking on
 * down, seeks on down and on every move, and stops on up or cancel.
 */
package com.valrorel.arco.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// A seek bar drawn as a ring: progress runs clockwise from the top. Dragging around it seeks.
public class CircularSeekBar extends View {

    private Paint circlePaint, circleProgressPaint;
    private int max = 100, progress;
    private boolean lockEnabled;
    private OnCircularSeekBarChangeListener onCircularSeekBarChangeListener;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint = newPaint(Color.GRAY);
        circleProgressPaint = newPaint(Color.WHITE);
    }

    private Paint newPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is given in pixels as 4 dp times the screen density, for example 12 px
        // at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(color);
        return paint;
    }

    public void setCircleProgressColor(int color) {
        circleProgressPaint.setColor(color);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int progress, boolean fromUser) {
        this.progress = progress;
        invalidate();
        if (onCircularSeekBarChangeListener != null) {
            onCircularSeekBarChangeListener.onProgressChanged(this, progress, fromUser);
        }
    }

    // When locked, touches are ignored.
    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener l) {
        onCircularSeekBarChangeListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is pulled in by one stroke width so that the stroke, which is centred on the
        // circle, stays inside the view.
        float r = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r, circlePaint);
        // With a max of zero or less no arc is drawn, which keeps the sweep from dividing by zero;
        // the gray circle still shows.
        if (max > 0) {
            // The arc starts at -90 degrees (the top) and sweeps clockwise, so progress 25 of 100
            // draws a quarter ring ending at the right.
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, 360f * progress / max, false, circleProgressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This keeps a scrolling parent from taking over the drag once the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onCircularSeekBarChangeListener != null) {
                    onCircularSeekBarChangeListener.onStartTrackingTouch(this);
                }
            // ACTION_DOWN has no break and falls through to here, so the first touch already seeks
            // to where the finger lands.
            case MotionEvent.ACTION_MOVE:
                // Angle clockwise from the top, 0 to 360 degrees.
                double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                // Adding 360 and then taking the remainder maps the -180..180 range of atan2 onto
                // 0..360. For example, a touch straight left of centre gives -90, so 270 degrees,
                // which with max 100 sets progress 75.
                setProgress((int) ((angle + 360) % 360 * max / 360), true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onCircularSeekBarChangeListener != null) {
                    onCircularSeekBarChangeListener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onStopTrackingTouch(CircularSeekBar seekBar);

        void onStartTrackingTouch(CircularSeekBar seekBar);
    }
}
