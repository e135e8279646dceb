// Stand-in for the design library's CoordinatorLayout: a plain framework FrameLayout, inflated from XML.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lays children out as a plain FrameLayout; no coordinated behaviours.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
