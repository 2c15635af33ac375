/*
 * Thin static wrappers over the V2TIM message manager for one-to-one chats: history paging,
 * listeners, creating, sending, deleting and marking read. formatChatConvBean turns a custom
 * message into the card bean that the chat adapter and the tests read.
 */
package com.zendetor.job.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.imsdk.v2.*;
import com.zendetor.job.bean.IMChatConvBean;

import java.util.List;

public class IMUtils {

    /** 卡片内容：优先本地数据（含已处理标记）；文本为 null */
    public static IMChatConvBean formatChatConvBean(V2TIMMessage msg) {
        // Every non-custom message, such as text, yields null. Callers use that to take the text
        // path.
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        // Local custom data takes precedence over the sent payload. It is read first and the
        // payload is used only when it is empty.
        String json = msg.getLocalCustomData();
        if (TextUtils.isEmpty(json)) {
            // The payload bytes are decoded with the platform default charset.
            json = new String(msg.getCustomElem().getData());
        }
        return GsonUtils.fromJson(json, IMChatConvBean.class);
    }

    /** 客服账号以 kefu_ 开头 */
    public static boolean isKefu(String imUserId) {
        // A null id counts as not customer service.
        return imUserId != null && imUserId.startsWith("kefu_");
    }

    /** 一页 20 条历史消息，lastMsg 之前（null 为最新），最新的在前 */
    public static void getMessageList(String imUserId, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // The page size is fixed at 20. Passing the oldest message held so far as lastMsg fetches
        // the next older page.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(imUserId, 20, lastMsg, callback);
    }

    public static void setMessageListener(V2TIMAdvancedMsgListener listener) {
        // A listener added here stays registered until removeMessageListener is called with the
        // same instance.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    public static void removeMessageListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }

    public static V2TIMMessage createMessageText(String text) {
        return V2TIMManager.getMessageManager().createTextMessage(text);
    }

    public static V2TIMMessage createMessageCustom(byte[] data) {
        return V2TIMManager.getMessageManager().createCustomMessage(data);
    }

    public static void sendMessage(V2TIMMessage msg, String imUserId, V2TIMSendCallback<V2TIMMessage> callback) {
        // Sends as a one-to-one message to imUserId: no group id, priority 0, not online-only, and
        // no offline push info.
        V2TIMManager.getMessageManager().sendMessage(msg, imUserId, null, 0, false, null, callback);
    }

    public static void deleteMessages(List<V2TIMMessage> list, V2TIMCallback callback) {
        V2TIMManager.getMessageManager().deleteMessages(list, callback);
    }

    public static void markMessageAsRead(String imUserId, V2TIMCallback callback) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(imUserId, callback);
    }
}
