/*
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: a plain
 * Activity, since the project calls only Activity's own members through it.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
