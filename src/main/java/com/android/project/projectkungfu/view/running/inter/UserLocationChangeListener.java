/*
 * Callback contract: an implementer receives each AMap location object through its one method.
 */
package com.android.project.projectkungfu.view.running.inter;

import com.amap.api.location.AMapLocation;

public interface UserLocationChangeListener {
    void onUserLocationChange(AMapLocation aMapLocation);
}
