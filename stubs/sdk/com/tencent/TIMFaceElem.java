// Stand-in for the Tencent IM SDK's com.tencent.TIMFaceElem (an emoticon). The app's code sends none
// (and the IM server can't be had), so none is ever made or received: this only has the reader the app
// calls.
package com.tencent;

public class TIMFaceElem extends TIMElem {

    public int getIndex() {
        return 0;
    }
}
