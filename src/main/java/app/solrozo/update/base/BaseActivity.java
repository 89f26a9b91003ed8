package app.solrozo.update.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the login and start screens.
 */
public class BaseActivity extends AppCompatActivity {
}
