package com.zendetor.job.ui.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.utils.IMUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Back-end stand-in on a free port, a clean IM stand-in, sign-in and the chat opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChatHarness {
    protected BackendServer server;
    protected ChatActivity activity;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(0, "stubs/backend/seed.json");
        SPUtils.getInstance("system_const").clear();
        SystemConst.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        V2TIMManager.getMessageManager().reset();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    protected void signIn(String token) {
        SystemConst.setLoginBean(new Gson().fromJson(server.account(token), LoginBean.class));
    }

    /** ChatActivity.skipTo from a fragment, then waits for the conversation data. */
    protected ChatActivity open(String peer, String jobId, String name, String company) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        BaseFragment fragment = new BaseFragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        ChatActivity.skipTo(fragment, peer, jobId, name, company, null);
        activity = Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.mImChatConvBean != null);
        return activity;
    }

    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            settle(10);
        }
    }

    /** Runs the main looper (its clock too) for about ms of real time. */
    protected void settle(long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(5_000_000);
        }
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) {
        view(id).performClick();
        settle(50);
    }

    /** The row at position, scrolled into view. */
    protected View row(int position) {
        RecyclerView list = view(R.id.rv_chat_list);
        list.scrollToPosition(position);
        settle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected List<V2TIMMessage> shown() {
        return ((com.zendetor.job.ui.chat.adapter.ChatAdapter) ((RecyclerView) view(R.id.rv_chat_list)).getAdapter()).getData();
    }

    /** What the IM stand-in holds for the peer, oldest first. */
    protected List<V2TIMMessage> held(String peer) {
        List<V2TIMMessage> all = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 1000, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            public void onSuccess(List<V2TIMMessage> page) {
                all.addAll(page);
            }

            public void onError(int code, String desc) {
            }
        });
        Collections.reverse(all);
        return all;
    }

    protected String lastText(String peer) {
        List<V2TIMMessage> held = held(peer);
        return held.get(held.size() - 1).getTextElem().getText();
    }

    protected com.zendetor.job.bean.IMChatConvBean lastCard(String peer) {
        List<V2TIMMessage> held = held(peer);
        return IMUtils.formatChatConvBean(held.get(held.size() - 1));
    }

    /** The peer sends a card (JSON) or, when it is not JSON, a text. */
    protected void deliver(String peer, String content) {
        V2TIMMessage msg = content.startsWith("{") ? IMUtils.createMessageCustom(content.getBytes()) : IMUtils.createMessageText(content);
        V2TIMManager.getMessageManager().receiveMessage(peer, msg);
        settle(50);
    }

    protected String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
