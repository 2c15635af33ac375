// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native code that talks to Tencent's cloud):
// same signatures, messages kept in memory on this device. See README.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    String text;

    public String getText() {
        return text;
    }
}
