// Stand-in for the old support library's ActionBar (see AppCompatActivity here): the two calls the
// jzvd player makes on it.
package android.support.v7.app;

public abstract class ActionBar {

    public abstract void show();

    public abstract void hide();
}
