// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native code that talks to Tencent's cloud):
// same signatures, messages kept in memory on this device. See README.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
