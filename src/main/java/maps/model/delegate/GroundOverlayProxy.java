/*
 * Carries each ground overlay operation across a binder by writing arguments into a parcel from
 * obtainData and sending it with a transaction code through transactVoid or transactForResult.
 * Getters read their reply and recycle it before returning. Codes often pair a setter with the
 * next code for its getter, such as setBearing 11 and getBearing 12. They do not always pair:
 * setWidth is 5 while getWidth is 7, with setDimensions at 6 between them.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Client-side binder proxy for the ground overlay descriptor. Transaction codes are fixed by the
 * remote interface, so check each code against its numbering when editing.
 */
public final class GroundOverlayProxy extends RemoteProxy implements GroundOverlayDelegate {
    /**
     * Package-private; GroundOverlayStub.asInterface builds it, and the descriptor passed up must
     * match the string that method queries.
     */
    GroundOverlayProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
    }

    @Override
    public final boolean isVisible() {
        // Reads the reply's boolean with ParcelUtil.readBoolean, the counterpart of the
        // writeBoolean used by setVisible and setClickable.
        Parcel reply = transactForResult(16, obtainData());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setTransparency(float transparency) throws RemoteException {
        Parcel data = obtainData();
        data.writeFloat(transparency);
        transactVoid(17, data);
    }

    @Override
    public final void setImage(b image) throws RemoteException {
        Parcel data = obtainData();
        // The image is written as a strong interface, the same way setTag and equalsRemote send
        // their objects.
        ParcelUtil.writeStrongInterface(data, image);
        transactVoid(21, data);
    }

    @Override
    public final void setDimensions(float widthMeters, float heightMeters) throws RemoteException {
        Parcel data = obtainData();
        // Width goes in before height; the parcel carries no labels, so swapping these two writes
        // would silently swap the sizes on the receiving side.
        data.writeFloat(widthMeters);
        data.writeFloat(heightMeters);
        transactVoid(6, data);
    }

    @Override
    public final boolean equalsRemote(GroundOverlayDelegate other) {
        Parcel data = obtainData();
        ParcelUtil.writeStrongInterface(data, other);
        // Only the other overlay's interface is sent, and equality is answered by the remote
        // object under code 19.
        Parcel reply = transactForResult(19, data);
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setBearing(float bearing) throws RemoteException {
        Parcel data = obtainData();
        data.writeFloat(bearing);
        transactVoid(11, data);
    }

    @Override
    public final void setZIndex(float zIndex) throws RemoteException {
        Parcel data = obtainData();
        data.writeFloat(zIndex);
        transactVoid(13, data);
    }

    @Override
    public final void setWidth(float width) throws RemoteException {
        Parcel data = obtainData();
        data.writeFloat(width);
        transactVoid(5, data);
    }

    @Override
    public final void setPosition(LatLng position) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, position);
        transactVoid(3, data);
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeBoolean(data, visible);
        transactVoid(15, data);
    }

    @Override
    public final float getBearing() {
        Parcel reply = transactForResult(12, obtainData());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final float getWidth() {
        // Width is read with code 7, not the 6 of setDimensions or the 5 of setWidth, and
        // getHeight follows at 8.
        Parcel reply = transactForResult(7, obtainData());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final int getHashCodeValue() {
        // The hash comes from the remote object, and this class declares no fields of its own.
        Parcel reply = transactForResult(20, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final LatLng getPosition() {
        Parcel reply = transactForResult(4, obtainData());
        LatLng latLng = ParcelUtil.createParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override
    public final LatLngBounds getBounds() {
        Parcel reply = transactForResult(10, obtainData());
        // Bounds are rebuilt from the reply with LatLngBounds.CREATOR, matching the
        // writeParcelable used in setBounds.
        LatLngBounds latLngBounds = ParcelUtil.createParcelable(reply, LatLngBounds.CREATOR);
        reply.recycle();
        return latLngBounds;
    }

    @Override
    public final String getId() {
        Parcel reply = transactForResult(2, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void setTag(b object) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeStrongInterface(data, object);
        transactVoid(24, data);
    }

    @Override
    public final void remove() throws RemoteException {
        // No arguments are sent, but a data parcel is still obtained because transactVoid takes
        // one.
        transactVoid(1, obtainData());
    }

    @Override
    public final void setClickable(boolean clickable) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeBoolean(data, clickable);
        // Clickability uses codes 22 and 23, after setImage's 21, so here the setter has the even
        // code and the getter the odd one, as with setTag 24 and getTag 25.
        transactVoid(22, data);
    }

    @Override
    public final boolean isClickable() {
        Parcel reply = transactForResult(23, obtainData());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setBounds(LatLngBounds bounds) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, bounds);
        transactVoid(9, data);
    }

    @Override
    public final float getTransparency() {
        // transactForResult declares no RemoteException, so these getters can leave it out of
        // their signatures.
        Parcel reply = transactForResult(18, obtainData());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final float getHeight() {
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
        Parcel reply = transactForResult(25, obtainData());
        // The strong binder from the reply is handed to b.a.R0 before the reply is recycled.
        b tag = b.a.R0(reply.readStrongBinder());
        reply.recycle();
        return tag;
    }
}
