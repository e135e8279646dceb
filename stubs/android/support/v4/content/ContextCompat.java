// Stand-in for the support library's ContextCompat: colour state lists through Resources.
package android.support.v4.content;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;

public class ContextCompat {
    public static ColorStateList getColorStateList(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(id);
        }
        return context.getResources().getColorStateList(id);
    }
}
