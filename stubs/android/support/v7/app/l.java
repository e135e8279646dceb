// Stand-in for the support library's AlertDialog under its shortened name l: l.a is AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;

public class l {
    public static class a extends AlertDialog.Builder {
        public a(Context context) {
            super(context);
        }
    }
}
