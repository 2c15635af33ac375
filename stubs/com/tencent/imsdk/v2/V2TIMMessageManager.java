// Stand-in for the Tencent IM SDK, in memory (README).
package com.tencent.imsdk.v2;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private final Map<String, List<V2TIMMessage>> conversations = new HashMap<>(); // peer -> oldest first
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private int lastId;

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        msg.textElem = new V2TIMTextElem();
        msg.textElem.text = text;
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        msg.customElem = new V2TIMCustomElem();
        msg.customElem.data = data;
        return msg;
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // Stores the message and calls onSuccess before returning, and ignores groupID, priority,
        // onlineUserOnly and offlinePushInfo; the SDK sends asynchronously and calls back later.
        if (offline) {
            callback.onError(-1, "offline");
            return null;
        }
        store(receiver, message, true);
        callback.onSuccess(message);
        return message.msgID;
    }

    /** Up to count messages before lastMsg (or the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // The callback runs synchronously here, unlike the SDK.
        List<V2TIMMessage> all = messages(userID);
        int end = lastMsg == null ? all.size() : Math.max(all.indexOf(lastMsg), 0);
        List<V2TIMMessage> page = new ArrayList<>(all.subList(Math.max(end - count, 0), end));
        Collections.reverse(page);
        callback.onSuccess(page);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        // Removes the messages at once and always reports success, whereas the SDK reports success
        // or an error later.
        for (List<V2TIMMessage> list : conversations.values()) {
            list.removeAll(messages);
        }
        callback.onSuccess();
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        for (V2TIMMessage msg : messages(userID)) {
            msg.read |= !msg.self;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void store(String userID, V2TIMMessage msg, boolean self) {
        msg.msgID = String.valueOf(++lastId);
        msg.userID = userID;
        msg.self = self;
        msg.timestamp = System.currentTimeMillis() / 1000;
        messages(userID).add(msg);
    }

    // ---- not in the SDK: how a run or a test plays the peer ----

    public boolean offline; // sends fail while set

    /** The peer sends msg, made by a create method. */
    public void receiveMessage(String fromUserID, V2TIMMessage msg) {
        store(fromUserID, msg, false);
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvNewMessage(msg);
        }
    }

    /** The peer reads all it was sent. */
    public void sendReadReceipt(String fromUserID) {
        V2TIMMessageReceipt receipt = new V2TIMMessageReceipt();
        receipt.userID = fromUserID;
        receipt.timestamp = System.currentTimeMillis() / 1000;
        for (V2TIMMessage msg : messages(fromUserID)) {
            msg.peerRead |= msg.self;
        }
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvC2CReadReceipt(Collections.singletonList(receipt));
        }
    }

    /** Every message kept for the peer, oldest first. */
    public List<V2TIMMessage> messages(String userID) {
        return conversations.computeIfAbsent(userID, k -> new ArrayList<>());
    }

    /** Forgets all messages and listeners. */
    public void reset() {
        offline = false;
        conversations.clear();
        listeners.clear();
    }
}
