// Stand-in for the support library's activity base under its shortened name b: same as AppCompatActivity.
package android.support.v7.app;

public class b extends AppCompatActivity {
}
