// Stand-in for the old support library's ContextThemeWrapper, which the jzvd player unwraps to find
// its host activity; a plain ContextWrapper does the same job.
package android.support.v7.view;

import android.content.Context;
import android.content.ContextWrapper;

public class ContextThemeWrapper extends ContextWrapper {

    public ContextThemeWrapper(Context base) {
        super(base);
    }
}
