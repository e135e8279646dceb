// Stand-in for the design library's Snackbar: shows its text as a framework Toast; the action is not shown.
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public final class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // Every duration other than LENGTH_LONG becomes a short toast, so there is no indefinite
        // length as in the real Snackbar.
        int toastDuration = duration == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return new Snackbar(Toast.makeText(view.getContext(), text, toastDuration));
    }

    /**
     * The action is dropped, whereas the real Snackbar shows a button that calls the listener.
     */
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        return this;
    }

    public void show() {
        toast.show();
    }
}
