// Stand-in for the support library's ActionBar under its shortened name a: same as ActionBar.
package android.support.v7.app;

public class a extends ActionBar {
    a(android.app.ActionBar bar) {
        super(bar);
    }
}
