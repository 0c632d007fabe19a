package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AppCompat's activity, which is served only as an AAR whose tree does not resolve
 * in Maven: a plain Activity. Every screen draws its own title bar, so nothing else is needed.
 */
public class AppCompatActivity extends Activity {
}
