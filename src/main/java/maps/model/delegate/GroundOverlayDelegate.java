/*
 * Declares the ground overlay operations that GroundOverlayProxy sends across a binder. They cover
 * position, bounds, size, bearing, transparency, z-index, visibility, clickability, image and tag,
 * plus identity calls. Setters declare RemoteException while getters declare none.
 */
package maps.model.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GroundOverlayDelegate extends IInterface {
    boolean isVisible();
    void setTransparency(float transparency) throws RemoteException;
    void setImage(b image) throws RemoteException;
    /**
     * Width and height arrive together here; the only single-size setter is setWidth, and
     * getHeight has no matching setter.
     */
    void setDimensions(float widthMeters, float heightMeters) throws RemoteException;
    /**
     * Equality is decided by the remote object rather than by comparing local values.
     */
    boolean equalsRemote(GroundOverlayDelegate other);
    void setBearing(float bearing) throws RemoteException;
    void setZIndex(float zIndex) throws RemoteException;
    void setWidth(float width) throws RemoteException;
    void setPosition(LatLng position) throws RemoteException;
    void setVisible(boolean visible) throws RemoteException;
    float getBearing();
    float getWidth();
    int getHashCodeValue();
    LatLng getPosition();
    LatLngBounds getBounds();
    String getId();

    void setTag(b tag) throws RemoteException;
    void remove() throws RemoteException;
    void setClickable(boolean clickable) throws RemoteException;
    boolean isClickable();
    void setBounds(LatLngBounds box) throws RemoteException;
    float getTransparency();
    float getHeight();
    float getZIndex();
    b getTag();
}
