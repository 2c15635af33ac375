// Stand-in for the Tencent IM SDK, in memory (README).
package com.tencent.imsdk.v2;

public abstract class V2TIMManager {
    public static V2TIMMessageManager getMessageManager() {
        // The stub needs no initSDK or login before use, unlike the SDK.
        return V2TIMMessageManager.INSTANCE;
    }
}
