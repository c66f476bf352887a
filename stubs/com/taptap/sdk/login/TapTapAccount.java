// Stand-in for a TapTap account: the local account that TapTapLogin signs in.
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String id;

    TapTapAccount(String id) {
        this.id = id;
    }

    public String getUnionId() {
        return "union-" + id;
    }

    public String getOpenId() {
        return "open-" + id;
    }

    public String getName() {
        return "player";
    }
}
