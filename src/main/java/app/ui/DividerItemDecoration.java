/*
 * Draws a flat colored bar under each visible RecyclerView child except the last. The bars are
 * drawn over the item views, using one Paint whose color is resolved from a resource once, in the
 * constructor.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint dividerPaint;
    private final int dividerHeight;

    public DividerItemDecoration(Context context, int colorResId, int dividerHeight) {
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint();
        dividerPaint.setColor(androidx.core.content.ContextCompat.getColor(context, colorResId));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = 0;
        // Each bar runs from the view's left edge to the inner edge of its right padding.
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // no divider below the last child
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            // The cast expects margin-aware layout params. The bar starts under the bottom margin:
            // with bottom 200, margin 8 and height 2, it covers y 208 to 210.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            float top = child.getBottom() + params.bottomMargin;
            float bottom = top + dividerHeight;

            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
