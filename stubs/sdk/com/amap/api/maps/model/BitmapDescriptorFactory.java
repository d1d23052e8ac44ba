// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptorFactory.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        // The bitmap itself is not kept, unlike the SDK's descriptor.
        return bitmap == null ? null : new BitmapDescriptor();
    }
}
