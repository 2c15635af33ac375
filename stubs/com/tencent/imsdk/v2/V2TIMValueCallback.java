// Stand-in for the Tencent IM SDK (native, cloud-bound): same signatures, kept in memory. See README.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
