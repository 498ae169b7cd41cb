package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GroundOverlayStub extends BinderStub implements GroundOverlayDelegate {
    // Uses the in-process implementation when there is one, else wraps the binder in a proxy.
    public static GroundOverlayDelegate asInterface(IBinder obj) {
        // A null binder maps to null, so callers must check the result before use.
        if (obj == null) {
            return null;
        }
        // Must stay identical to the descriptor in GroundOverlayProxy.
        IInterface queryLocalInterface = obj.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        return queryLocalInterface instanceof GroundOverlayDelegate ? (GroundOverlayDelegate) queryLocalInterface : new GroundOverlayProxy(obj);
    }

    protected GroundOverlayStub() {
        super(null);
    }
}
