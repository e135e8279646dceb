// Stand-in for the support library's activity base under its shortened name m: same as AppCompatActivity.
package android.support.v7.app;

public class m extends AppCompatActivity {
}
