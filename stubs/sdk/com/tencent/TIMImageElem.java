// Stand-in for the Tencent IM SDK's com.tencent.TIMImageElem. The app's code sends no image (and the
// IM server can't be had), so none is ever made or received: this only has the reader the app calls.
package com.tencent;

public class TIMImageElem extends TIMElem {

    public String getPath() {
        return "";
    }
}
