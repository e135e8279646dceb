// Stand-in for the support library's ContextCompat (shortened name a_2): colour state lists through Resources.
package android.support.v4.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;

public class a_2 {
    public static ColorStateList b(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(id);
        }
        return context.getResources().getColorStateList(id);
    }
}
