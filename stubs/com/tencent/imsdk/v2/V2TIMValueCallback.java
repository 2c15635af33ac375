// Stand-in for the Tencent IM SDK, in memory (README).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
