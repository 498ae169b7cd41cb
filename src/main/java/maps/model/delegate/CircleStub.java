package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CircleStub extends BinderStub implements CircleDelegate {
    // Uses the in-process implementation when there is one, else wraps the binder in a proxy.
    public static CircleDelegate asInterface(IBinder obj) {
        // A null binder maps to null, so callers must check the result before use.
        if (obj == null) {
            return null;
        }
        // Same descriptor as CircleProxy; the two strings must stay identical.
        IInterface queryLocalInterface = obj.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        return queryLocalInterface instanceof CircleDelegate ? (CircleDelegate) queryLocalInterface : new CircleProxy(obj);
    }

    protected CircleStub() {
        super(null);
    }
}
