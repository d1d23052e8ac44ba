// Stand-in for UMeng share's com.umeng.socialize.media.UMWeb: a web page to share. Only the link is
// kept (ShareAction logs it); no platform is reached, so title, description and thumb are not.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
