/* Plain stand-in for the video/audio renderer (Aliyun player): a media address (http(s) URL or local path). */
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
