// Stand-in for the TapTap SDK's bundled OkHttp: hands on to the served com.squareup.okhttp3:okhttp.
package com.taptap.sdk.okhttp3;

public class OkHttpClient {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }
}
