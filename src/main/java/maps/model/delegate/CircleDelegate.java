/*
 * Declares the circle operations that CircleProxy sends across a binder. They cover center,
 * radius, stroke, fill, z-index, visibility, clickability, pattern and tag, plus identity calls.
 * Setters declare RemoteException and getters declare none, so reads carry no checked failure.
 */
package maps.model.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import javax.annotation.Nullable;

public interface CircleDelegate extends IInterface {
    /**
     * A null list is allowed; CircleProxy writes it with writeTypedList, which encodes null as a
     * length of -1.
     */
    void setStrokePattern(@Nullable List<PatternItem> list) throws RemoteException;

    void setClickable(boolean clickable) throws RemoteException;
    void setStrokeColor(int color) throws RemoteException;
    void setFillColor(int color) throws RemoteException;
    void setCenter(LatLng center) throws RemoteException;
    void setZIndex(float zIndex) throws RemoteException;
    void setVisible(boolean visible) throws RemoteException;
    int getStrokeColor();
    /**
     * Equality is answered by the remote object rather than by comparing local values, and other
     * may be null.
     */
    boolean equalsRemote(@Nullable CircleDelegate other);
    int getFillColor();
    int getHashCodeValue();
    LatLng getCenter();
    String getId();
    List<PatternItem> getStrokePattern();

    void setTag(b tag) throws RemoteException;
    void remove() throws RemoteException;
    boolean isVisible();
    boolean isClickable();
    void setStrokeWidth(float width) throws RemoteException;
    void setRadius(double radius) throws RemoteException;
    double getRadius();
    float getStrokeWidth();
    float getZIndex();
    b getTag();
}
