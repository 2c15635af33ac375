// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native code that talks to Tencent's cloud):
// same signatures, messages kept in memory on this device. See README.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }
}
