// Stand-in for the Tencent IM SDK's com.tencent.TIMImageElem: the local path of the image sent (no
// upload: the IM server can't be had).
package com.tencent;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
