// Stand-in for the Tencent IM SDK (native, cloud-bound): same signatures, kept in memory. See README.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    byte[] data;

    public byte[] getData() {
        return data;
    }
}
