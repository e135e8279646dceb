// Stand-in for the support library's drawable manager (shortened name v): loads drawables through Resources.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class v {
    private static final v INSTANCE = new v();

    public static v a() {
        return INSTANCE;
    }

    public Drawable a(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 21) {
            return context.getDrawable(resId);
        }
        return context.getResources().getDrawable(resId);
    }
}
