// Stand-in for the Tencent IM SDK's com.tencent.TIMImageElem. The app's code sends no image (and the
// IM server can't be had), so none is ever made or received: this only has the readers the app calls.
package com.tencent;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return "";
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }
}
