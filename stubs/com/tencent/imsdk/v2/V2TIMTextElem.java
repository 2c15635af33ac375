// Stand-in for the Tencent IM SDK, in memory (README).
package com.tencent.imsdk.v2;

/**
 * There is no setter in this stub, unlike the SDK's class, which offers setText.
 */
public class V2TIMTextElem {
    String text;

    public String getText() {
        return text;
    }
}
