/*
 * Stand-in for at.technikum.mti.fancycoverflow.FancyCoverFlow of the FancyCoverFlow library, which
 * no package registry serves: a Gallery that shrinks and turns the items away from its centre.
 * Only the members the app calls. FancyCoverFlow.LayoutParams is the inherited Gallery.LayoutParams.
 */
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery {

    private final Camera camera = new Camera();
    private float unselectedScale = 1, scaleDownGravity = 0.5f;
    private int maxRotation, actionDistance = Integer.MAX_VALUE;

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryStyle);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    // Where items shrink towards: 0 top, 0.5 centre, 1 bottom.
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    // Degrees around the vertical axis for an item at the action distance or beyond.
    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    // Distance from the centre at which the effect is full; Integer.MAX_VALUE means half the width.
    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float distance = actionDistance == Integer.MAX_VALUE ? getWidth() / 2f : actionDistance;
        float offset = (getWidth() / 2f - child.getLeft() - child.getWidth() / 2f) / distance;
        float effect = Math.max(-1, Math.min(1, offset));
        float scale = 1 - (1 - unselectedScale) * Math.abs(effect);
        float px = child.getWidth() / 2f, py = child.getHeight() * scaleDownGravity;

        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(effect * maxRotation);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-px, -py);
        matrix.postScale(scale, scale);
        matrix.postTranslate(px, py);
        return true;
    }
}
