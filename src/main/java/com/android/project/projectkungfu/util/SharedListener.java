/*
 * Callbacks for one share action — start, success, cancel and error — each naming the target
 * SHARE_MEDIA platform.
 */
package com.android.project.projectkungfu.util;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SharedListener {
    void sharedStart(SHARE_MEDIA media);

    void sharedSuccess(SHARE_MEDIA media);

    void sharedCancel(SHARE_MEDIA media);

    void sharedError(SHARE_MEDIA media);


}
