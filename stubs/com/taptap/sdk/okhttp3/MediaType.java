// Stand-in for the TapTap SDK's bundled OkHttp: hands on to the served com.squareup.okhttp3:okhttp.
package com.taptap.sdk.okhttp3;

public class MediaType {
    final okhttp3.MediaType type;

    private MediaType(okhttp3.MediaType type) {
        this.type = type;
    }

    public static MediaType parse(String value) {
        return new MediaType(okhttp3.MediaType.parse(value));
    }
}
