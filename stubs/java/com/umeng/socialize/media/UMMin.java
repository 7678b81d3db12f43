// Stand-in for Umeng share's UMMin (not served here): a mini-program card; keeps what it is given.
package com.umeng.socialize.media;

public class UMMin {

    private final String url;
    private UMImage thumb;
    private String title;
    private String path;
    private String userName;

    /** @param url the web page shown where the mini program cannot be opened */
    public UMMin(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUrl() {
        return url;
    }

    public UMImage getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}
