// Stand-in for Umeng share's UMImage (not served here): keeps the image URL or resource id it is given.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The image URL, or null when the image is a resource. */
    public String getUrl() {
        return url;
    }

    /** The drawable resource id, or 0 when the image is a URL. */
    public int getResId() {
        return resId;
    }
}
