// Stand-in for the support library's AppCompatActivity, which is not served here: it hands on to
// the platform's android.app.Activity.
package android.support.v7.app;

/**
 * The real class extends FragmentActivity; this one adds nothing.
 */
public class AppCompatActivity extends android.app.Activity {
}
