package app.util;

import android.view.View;
import android.view.ViewGroup;

public class LayoutUtils {

    /**
     * The view's layout params, which must be margin layout params.
     */
    public static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }
}
