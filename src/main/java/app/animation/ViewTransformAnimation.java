package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * An animation that applies alpha, rotation, scale, pivot and translation to a {@link View}. It has
 * no duration and keeps its transformation after it ends, so the values set here stay on the view.
 * Setters only act when the new value differs from the current one; the pivot setters also act the
 * first time a pivot is set. One instance is kept per view; get it with {@link #getInstance(View)}.
 */
public final class ViewTransformAnimation extends Animation {

    /**
     * Whether the current SDK level is older than Android 3.0
     */
    public final static boolean IS_PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK) < 11;
    /**
     * One instance per view, kept in this cache.
     */
    private final static WeakHashMap<View, ViewTransformAnimation> INSTANCES = new WeakHashMap<>();
    /**
     * The animated view, held through a weak reference.
     */
    private final WeakReference<View> viewRef;
    /**
     * The camera instance used by this class.
     */
    private final Camera camera = new Camera();
    /**
     * {@link View#setAlpha(float)}
     */
    private float alpha = 1.0f;
    /**
     * {@link Camera#rotateX(float)}
     */
    private float rotationX;
    /**
     * {@link Camera#rotateY(float)}
     */
    private float rotationY;
    /**
     * {@link Camera#rotateZ(float)}, applied negated
     */
    private float rotationZ;
    /**
     * {@link Matrix#postScale(float, float)} x-value
     */
    private float scaleX = 1.0f;
    /**
     * {@link Matrix#postScale(float, float)} y-value
     */
    private float scaleY = 1.0f;
    /**
     * The X-value of the rotation and scale center; half the view's width unless set.
     */
    private float pivotX;
    /**
     * The Y-value of the rotation and scale center; half the view's height unless set.
     */
    private float pivotY;
    /**
     * {@link Matrix#postTranslate(float, float)}
     */
    private float translationX;
    /**
     * {@link Matrix#postTranslate(float, float)}
     */
    private float translationY;
    /**
     * Whether the pivot was set; if false, the view's center is used.
     */
    private boolean hasPivot;
    /**
     * Rectangles for computing dirty region
     */
    private final RectF viewBounds = new RectF();
    /**
     * Rectangles for computing dirty region
     */
    private final RectF tempBounds = new RectF();
    /**
     * Matrix for computing dirty region
     */
    private final Matrix matrix = new Matrix();

    /**
     * Zero duration with fill-after keeps the transformation applied after the animation ends, so
     * the stored values persist on the view. The view holds this animation through setAnimation,
     * while this object refers back to the view only weakly.
     */
    private ViewTransformAnimation(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Fills rect with the view's transformed bounding box in parent coordinates. The view rect is
     * mapped through the current matrix, then moved by the view's left and top.
     */
    private void computeBounds(RectF rect, View view) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        Matrix m = matrix;
        // applyMatrix composes onto m and only overwrites it when rotating, so m must start as
        // identity.
        m.reset();
        applyMatrix(m, view);
        m.mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());
        // Keep left <= right and top <= bottom so union() and invalidate() get an ordered
        // rectangle.
        if (rect.right < rect.left) {
            final float tmp = rect.right;
            rect.right = rect.left;
            rect.left = tmp;
        }
        if (rect.bottom < rect.top) {
            final float tmp = rect.top;
            rect.top = rect.bottom;
            rect.bottom = tmp;
        }
    }

    /**
     * Repaints, in the parent, the area the view covered before the change (viewBounds, filled by
     * updateBounds) together with the area it covers now. Does nothing once the view is collected
     * or has no parent.
     */
    private void invalidateParent() {
        final View view = viewRef.get();
        if (view == null || (view.getParent() == null)) {
            return;
        }
        // The union is rounded outward, e.g. left 10.4 becomes 10 and right 20.2 becomes 21, so
        // partly covered pixels are redrawn too.
        final RectF r = tempBounds;
        computeBounds(r, view);
        r.union(viewBounds);

        /*
         * Invalidate the union of the old and new bounds in the parent.
         */
        ((View) view.getParent()).invalidate((int) Math.floor(r.left), (int) Math.floor(r.top),
                (int) Math.ceil(r.right), (int) Math.ceil(r.bottom));
    }

    /**
     * Captures the bounds before a property changes. Every setter calls this before writing its
     * new value; otherwise the old area would not be repainted.
     */
    private void updateBounds() {
        final View view = viewRef.get();
        if (view != null) {
            computeBounds(viewBounds, view);
        }
    }

    /**
     * Writes the current properties into the matrix.
     */
    private void applyMatrix(Matrix m, View view) {

        // Order is rotation, then scale, then translation; m must be identity on entry.
        final float w = view.getWidth();
        final float h = view.getHeight();
        /*
         * The pivot defaults to the view's center.
         */
        final float pivotX = hasPivot ? this.pivotX : w / 2;
        final float pivotY = hasPivot ? this.pivotY : h / 2;

        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotationZ;

        // The camera rotates about the origin. Translating by minus the pivot before and back
        // after makes the pivot the center. This step is skipped when all three angles are 0.
        if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(m);
            camera.restore();
            m.preTranslate(-pivotX, -pivotY);
            m.postTranslate(pivotX, pivotY);
        }

        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;

        if (scaleX != 1.0f || scaleY != 1.0f) {
            // With w = 100, pivotX = 50 and scaleX = 2, the shift is -(50 / 100) * (200 - 100) =
            // -50, so the pivot, scaled to 100, returns to 50.
            m.postScale(scaleX, scaleY);

            /*
             * Shift back so that the pivot keeps its place after scaling.
             */
            m.postTranslate(-(pivotX / w) * (scaleX * w - w), -(pivotY / h) * (scaleY * h - h));
        }

        m.postTranslate(translationX, translationY);
    }

    /**
     * The cached instance is reused only while it is still the view's animation. Otherwise, e.g.
     * after the animation was replaced or cleared, a new one with default values is created and
     * attached, and earlier values are dropped.
     */
    public static ViewTransformAnimation getInstance(View view) {
        final WeakHashMap<View, ViewTransformAnimation> instances = INSTANCES;
        ViewTransformAnimation instance = instances.get(view);
        if (instance == null || instance != view.getAnimation()) {
            instance = new ViewTransformAnimation(view);
            instances.put(view, instance);
        }
        return instance;
    }

    /**
     * interpolatedTime is ignored: every frame gets the same alpha and matrix from the current
     * values.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        final View view = viewRef.get();
        if (view != null) {
            transformation.setAlpha(this.alpha);
            applyMatrix(transformation.getMatrix(), view);
        }
    }

    /**
     * {@link View#setAlpha(float)}
     */
    public void setAlpha(float alpha) {
        // Alpha leaves the bounds unchanged, so invalidating the view alone is enough.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            final View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * {@link View#setPivotX(float)}
     */
    public void setPivotX(float pivotX) {
        // The first call sets hasPivot, after which both stored pivots replace the center. Calling
        // only setPivotX leaves the Y pivot at its stored value, 0 at first, not h / 2.
        if (!hasPivot || this.pivotX != pivotX) {
            updateBounds();
            hasPivot = true;
            this.pivotX = pivotX;
            invalidateParent();
        }
    }

    /**
     * {@link View#setPivotY(float)}
     */
    public void setPivotY(float pivotY) {
        if (!hasPivot || this.pivotY != pivotY) {
            updateBounds();
            hasPivot = true;
            this.pivotY = pivotY;
            invalidateParent();
        }
    }

    /**
     * {@link View#setRotation(float)}
     */
    public void setRotationZ(float rotationZ) {
        if (this.rotationZ != rotationZ) {
            // Old bounds are taken before the value changes and the parent is invalidated after,
            // so both old and new areas are redrawn.
            updateBounds();
            this.rotationZ = rotationZ;
            invalidateParent();
        }
    }

    /**
     * {@link View#setRotationX(float)}
     */
    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            updateBounds();
            this.rotationX = rotationX;
            invalidateParent();
        }
    }

    /**
     * {@link View#setRotationY(float)}
     */
    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            updateBounds();
            this.rotationY = rotationY;
            invalidateParent();
        }
    }

    /**
     * {@link View#setScaleX(float)}
     */
    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            updateBounds();
            this.scaleX = scaleX;
            invalidateParent();
        }
    }

    /**
     * {@link View#setScaleY(float)}
     */
    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            updateBounds();
            this.scaleY = scaleY;
            invalidateParent();
        }
    }

    /**
     * {@link View#setTranslationX(float)}
     */
    public void setTranslationX(float translate) {
        if (this.translationX != translate) {
            updateBounds();
            this.translationX = translate;
            invalidateParent();
        }
    }

    /**
     * {@link View#setTranslationY(float)}
     */
    public void setTranslationY(float translate) {
        if (this.translationY != translate) {
            updateBounds();
            this.translationY = translate;
            invalidateParent();
        }
    }
}
