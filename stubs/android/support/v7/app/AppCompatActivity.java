// Stand-in for the old support library's AppCompatActivity, which the served jzvd 6.x player asks
// about (is the host one, to hide its action bar). The app's activities are androidx ones, so none
// is an instance of this and the player leaves the bar to the activity's theme.
package android.support.v7.app;

import android.app.Activity;

public abstract class AppCompatActivity extends Activity {

    public abstract ActionBar getSupportActionBar();
}
