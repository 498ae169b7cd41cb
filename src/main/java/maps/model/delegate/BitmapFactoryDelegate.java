/*
 * Declares binder-interface calls that return b values from a bitmap, an int, an asset name, a
 * path, a file name or a float, plus an argument-free getInstance.
 */
package maps.model.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;

import com.google.android.gms.dynamic.b;

public interface BitmapFactoryDelegate extends IInterface {
    b fromBitmap(Bitmap bitmap);

    b fromResource(int i);

    b fromAsset(String str);

    b defaultMarker(float f);

    b fromPath(String str);

    b fromFile(String str);

    b getInstance();
}
