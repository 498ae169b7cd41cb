/*
 * Sends each circle operation across a binder. A method takes a data parcel from obtainData,
 * writes its arguments in a fixed order, and passes it with a numeric transaction code to
 * transactVoid or transactForResult. Getters read the reply and only then recycle it. Each setter
 * uses an odd code and its getter the next even one, for example setRadius 5 and getRadius 6.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;
import java.util.List;

public final class CircleProxy extends RemoteProxy implements CircleDelegate {
    /**
     * Package-private, so instances come from code in this package such as CircleStub.asInterface,
     * and the descriptor string passed up must match the one that method queries.
     */
    CircleProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.ICircleDelegate");
    }

    @Override
    public final void setStrokePattern(List<PatternItem> pattern) throws RemoteException {
        Parcel data = obtainData();
        // writeTypedList writes the length and then each item, or -1 for a null list, which
        // createTypedArrayList on the reading side turns back into null.
        data.writeTypedList(pattern);
        transactVoid(21, data);
    }

    @Override
    public final void setClickable(boolean clickable) throws RemoteException {
        Parcel data = obtainData();
        // Booleans go through ParcelUtil rather than Parcel's own methods, so readers must use the
        // same helper, as isVisible and isClickable do with ParcelUtil.readBoolean.
        ParcelUtil.writeBoolean(data, clickable);
        transactVoid(19, data);
    }

    @Override
    public final void setStrokeColor(int color) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(color);
        transactVoid(9, data);
    }

    @Override
    public final void setFillColor(int color) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(color);
        transactVoid(11, data);
    }

    @Override
    public final void setCenter(LatLng center) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, center);
        transactVoid(3, data);
    }

    @Override
    public final void setZIndex(float zIndex) throws RemoteException {
        Parcel data = obtainData();
        data.writeFloat(zIndex);
        transactVoid(13, data);
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeBoolean(data, visible);
        transactVoid(15, data);
    }

    @Override
    public final int getStrokeColor() {
        // transactForResult declares no RemoteException, which is why the getters, unlike the
        // setters, can leave it out of their signatures.
        Parcel reply = transactForResult(10, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final boolean equalsRemote(CircleDelegate other) {
        Parcel data = obtainData();
        // Only other's interface is sent; the remote object decides equality and returns it as a
        // boolean read through ParcelUtil.
        ParcelUtil.writeStrongInterface(data, other);
        Parcel reply = transactForResult(17, data);
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final int getFillColor() {
        Parcel reply = transactForResult(12, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final int getHashCodeValue() {
        Parcel reply = transactForResult(18, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final LatLng getCenter() {
        Parcel reply = transactForResult(4, obtainData());
        LatLng latLng = ParcelUtil.createParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override
    public final String getId() {
        Parcel reply = transactForResult(2, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List<PatternItem> getStrokePattern() {
        Parcel reply = transactForResult(22, obtainData());
        // createTypedArrayList builds a raw ArrayList from the reply, so it must run before
        // recycle; the unchecked list is returned as List<PatternItem>.
        ArrayList createTypedArrayList = reply.createTypedArrayList(PatternItem.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setTag(b object) throws RemoteException {
        Parcel data = obtainData();
        // The tag is sent as a strong interface, and getTag gets it back as a strong binder under
        // code 24.
        ParcelUtil.writeStrongInterface(data, object);
        transactVoid(23, data);
    }

    @Override
    public final void remove() throws RemoteException {
        // No arguments are sent, but a data parcel is still obtained because transactVoid takes
        // one.
        transactVoid(1, obtainData());
    }

    @Override
    public final boolean isVisible() {
        Parcel reply = transactForResult(16, obtainData());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isClickable() {
        Parcel reply = transactForResult(20, obtainData());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setStrokeWidth(float width) throws RemoteException {
        Parcel data = obtainData();
        data.writeFloat(width);
        transactVoid(7, data);
    }

    @Override
    public final void setRadius(double radius) throws RemoteException {
        Parcel data = obtainData();
        // The radius is written with writeDouble and read back by getRadius with readDouble;
        // changing only one side to float would make the two disagree.
        data.writeDouble(radius);
        transactVoid(5, data);
    }

    @Override
    public final double getRadius() {
        Parcel reply = transactForResult(6, obtainData());
        double readDouble = reply.readDouble();
        reply.recycle();
        return readDouble;
    }

    @Override
    public final float getStrokeWidth() {
        Parcel reply = transactForResult(8, obtainData());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final float getZIndex() {
        Parcel reply = transactForResult(14, obtainData());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final b getTag() {
        Parcel reply = transactForResult(24, obtainData());
        // The strong binder from the reply is handed to b.a.R0 before the reply is recycled.
        b tag = b.a.R0(reply.readStrongBinder());
        reply.recycle();
        return tag;
    }
}
