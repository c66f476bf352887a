// Stand-in for the TapTap anti-addiction callback.
package com.taptap.sdk.compliance;

import java.util.Map;

public interface TapTapComplianceCallback {
    void onComplianceResult(int code, Map map);
}
