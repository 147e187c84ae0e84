/*
 * Displays the drawable through one matrix that fitToView resets whenever the drawable or the view
 * size changes, and that gestures then change in place. Every touch event goes first to a
 * ScaleGestureDetector, whose callback zooms about the fingers' focus point, while onTouchEvent
 * pans with one tracked pointer. After each zoom or pan step, keepInside corrects the translation
 * and hands the matrix to the view. The fitted scale found by fitToView is the lower zoom bound
 * for both gestures.
 */
package veltenix.com.sagarmathainsurance.utilities;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that zooms with two fingers and pans with one. The image starts fitted and
 * centred; it can be zoomed up to MAX_ZOOM times that size and never smaller, and it is never
 * dragged past its own edges.
 */
public class TouchImageView extends ImageView {

    /**
     * Upper zoom bound as a multiple of fitScale: with fitScale 0.5 the zoom stays within 0.5 to
     * 2.
     */
    private static final float MAX_ZOOM = 4f;
    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused by every currentScale call instead of being
     * allocated per event.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    /**
     * Scale at which the whole drawable fits the view; it stays 1 until fitToView has both a
     * drawable and a laid-out size.
     */
    private float fitScale = 1f;
    /**
     * Last position of the tracked pointer; each move pans by the difference from it.
     */
    private float lastX, lastY;
    /**
     * Id of the pointer that drives panning, or -1 when no finger is down.
     */
    private int activePointer = -1;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // With MATRIX the view draws using the matrix passed to setImageMatrix instead of fitting
        // the image itself.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the new zoom to fitScale up to fitScale × MAX_ZOOM: with fitScale 0.5,
                // current 1.8 and factor 1.25, the product 2.25 becomes 2.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, current * factor));
                // postScale multiplies the existing scale, so the ratio target / current (here 2 /
                // 1.8) lands exactly on target, about the focus point.
                imageMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable has a new size, so the fit scale and the centring are recomputed.
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    /** The zoom now applied to the image. */
    private float currentScale() {
        imageMatrix.getValues(values);
        // The matrix only ever gets equal x and y scales plus translations, so its x scale is the
        // zoom.
        return values[Matrix.MSCALE_X];
    }

    /** Puts the image back to fitted and centred. */
    private void fitToView() {
        Drawable d = getDrawable();
        // setImageDrawable can run from ImageView's constructor before this class's field
        // initialisers, when imageMatrix is still null; a zero-sized view or a drawable with no
        // intrinsic size gives nothing to fit, and onSizeChanged calls this again once there is a
        // size.
        if (imageMatrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The smaller ratio makes both sides fit: a 2000×1000 image in a 1080×1920 view gives
        // min(0.54, 1.92) = 0.54 and is drawn 1080×540.
        fitScale = Math.min(getWidth() / dw, getHeight() / dh);
        imageMatrix.reset();
        imageMatrix.postScale(fitScale, fitScale);
        // Splits the leftover space evenly; in that example the shift is (0, 690).
        imageMatrix.postTranslate((getWidth() - dw * fitScale) / 2f, (getHeight() - dh * fitScale) / 2f);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track the second finger while the cases
        // below handle panning.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointer = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays takes over the drag
                int up = event.getActionIndex();
                if (event.getPointerId(up) == activePointer) {
                    // Of the first two pointers, takes the one that did not lift.
                    int other = up == 0 ? 1 : 0;
                    activePointer = event.getPointerId(other);
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointer);
                // There is no index when no pointer is tracked or when the tracked one is not part
                // of this event.
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // Panning pauses during a pinch, but lastX and lastY keep updating, so the image
                // does not jump when one finger stays down afterwards.
                if (!scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(x - lastX, y - lastY);
                    keepInside();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointer = -1;
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }

    /**
     * Shifts the image so that no gap shows on a side where it is larger than the view, and
     * centres it on an axis where it is smaller.
     */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            setImageMatrix(imageMatrix);
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Gives the drawable's bounds in view coordinates, which is where the image is drawn now.
        imageMatrix.mapRect(r);
        float dx = shift(r.left, r.right, getWidth());
        float dy = shift(r.top, r.bottom, getHeight());
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    private static float shift(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // When the image is narrower than the view it is centred: spanning 50 to 650 in a
            // 1000-wide view, it moves by 150 to span 200 to 800.
            return (viewSize - size) / 2f - start;
        }
        // A gap at the start is closed: spanning 100 to 1300 in 1000, it moves by -100 to start at
        // 0.
        if (start > 0) {
            return -start;
        }
        // A gap at the end is closed by moving the image forward until its end meets the view's
        // edge.
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
