// Stand-in for the TapTap SDK's bundled OkHttp: hands on to the served com.squareup.okhttp3:okhttp.
package com.taptap.sdk.okhttp3;

import java.io.IOException;

public class Call {
    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public void enqueue(Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call failed, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call answered, okhttp3.Response response) throws IOException {
                callback.onResponse(Call.this, new Response(response));
            }
        });
    }
}
