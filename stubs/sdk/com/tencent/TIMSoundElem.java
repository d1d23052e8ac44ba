// Stand-in for the Tencent IM SDK's com.tencent.TIMSoundElem. The app's code sends no voice clip (and
// the IM server can't be had), so none is ever made or received: this only has the reader the app calls.
package com.tencent;

public class TIMSoundElem extends TIMElem {

    public long getDuration() {
        return 0;
    }
}
