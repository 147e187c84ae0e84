/*
 * Shows a ListView that cannot be scrolled by touch and that measures itself tall enough to hold
 * every row. Touch handling drops move events and passes on a finger lift only when it lands on
 * the row that was pressed, so a tap still reaches a row but a drag does nothing.
 */
package veltenix.com.sagarmathainsurance.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrolleDisabledListView extends ListView{

    public ScrolleDisabledListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public ScrolleDisabledListView(Context context) {
        super(context);
    }
    public ScrolleDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * The row under the finger at press time, compared on release. pointToPosition gives
     * INVALID_POSITION when the point is not on a row.
     */
    private int mPosition;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean dispatchEvent = true;
        switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mPosition = this.pointToPosition((int) ev.getX(), (int) ev.getY());
                dispatchEvent = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // move events are swallowed so the list never scrolls
                break;
            case MotionEvent.ACTION_UP:
                if (this.pointToPosition((int) ev.getX(), (int) ev.getY()) == mPosition) {
                    super.dispatchTouchEvent(ev);
                } else {
                    // The finger lifted on a different row, for example pressed on row 2 and
                    // lifted on row 4. The pressed look is cleared and the lift is never passed to
                    // ListView, so no click fires. dispatchEvent is still true here.
                    this.setPressed(false);
                    invalidate();
                    return dispatchEvent;
                }
                dispatchEvent = super.dispatchTouchEvent(ev);
                break;
            default:
                dispatchEvent = super.dispatchTouchEvent(ev);
                break;
        }
        return dispatchEvent;

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with an unbounded height so every row is laid out
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits. With
        // AT_MOST, ListView adds up every row's height instead of fitting to the parent.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);

    }
}
