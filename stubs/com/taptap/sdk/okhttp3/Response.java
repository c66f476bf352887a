// Stand-in for the TapTap SDK's bundled OkHttp: hands on to the served com.squareup.okhttp3:okhttp.
package com.taptap.sdk.okhttp3;

public class Response {
    private final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public ResponseBody body() {
        return new ResponseBody(response.body());
    }
}
