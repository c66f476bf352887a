// Stand-in for the TapTap SDK's bundled OkHttp: hands on to the served com.squareup.okhttp3:okhttp.
// The system property taptap.okhttp.redirect, as "host=address:port", sends requests for that host
// to the address on this machine over plain HTTP; without it a URL goes as written.
package com.taptap.sdk.okhttp3;

import okhttp3.HttpUrl;

public class Request {
    public static final String REDIRECT = "taptap.okhttp.redirect";
    final okhttp3.Request request;

    private Request(okhttp3.Request request) {
        this.request = request;
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            HttpUrl target = HttpUrl.get(url);
            String[] redirect = System.getProperty(REDIRECT, "").split("=", 2);
            if (redirect.length == 2 && target.host().equals(redirect[0])) {
                HttpUrl address = HttpUrl.get("http://" + redirect[1]);
                target = target.newBuilder().scheme("http").host(address.host()).port(address.port()).build();
            }
            builder.url(target);
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body.body);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
