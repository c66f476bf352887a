// Stand-in for the TapTap anti-addiction options.
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {
    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
    }
}
