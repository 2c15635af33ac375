// Stand-in for the Tencent IM SDK, in memory (README).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    String msgID;
    String userID; // the peer of the conversation
    long timestamp; // seconds
    int elemType;
    boolean self;
    boolean read;
    boolean peerRead;
    String localCustomData;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    /**
     * This stub only sets the field on this object, while the Tencent IM SDK also saves the value
     * in local storage.
     */
    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }
}
