/*
 * BaseEvent subclass whose single String constructor stores the value as the result.
 */
package com.pelmebex.mangolib.event.picture;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 图片上传结束：结果是图片的网址，上传失败时为null
 */
public class OnPhotoSendEvent extends BaseEvent<String> {

    public OnPhotoSendEvent(String imageUrl) {
        super(imageUrl);
    }
}
