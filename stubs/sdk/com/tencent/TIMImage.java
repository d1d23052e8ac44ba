// Stand-in for the Tencent IM SDK's com.tencent.TIMImage: one stored size of a received image, read by
// its download URL. Like TIMImageElem, none is ever made here.
package com.tencent;

public class TIMImage {
    private String url = "";

    public String getUrl() {
        return url;
    }
}
