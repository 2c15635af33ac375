// Stand-in for the Tencent IM SDK (native, cloud-bound): same signatures, kept in memory. See README.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
