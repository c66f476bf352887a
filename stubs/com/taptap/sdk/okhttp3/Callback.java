// Stand-in for the TapTap SDK's bundled OkHttp: the callback of an enqueued call.
package com.taptap.sdk.okhttp3;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);
    void onResponse(Call call, Response response) throws IOException;
}
