/*
 * Base for Robolectric chat tests. Before each test it starts a local HTTP back end on a free port
 * and clears the system_const preferences. It then points the app's base URL at that server and
 * empties the IM message manager. After each test it stops the server. open signs in with a seeded
 * account and launches ChatActivity the way skipTo does from a fragment. waitFor and settle step
 * the main looper in small real-time slices so that server replies can reach the UI.
 */
package com.zendetor.job.ui.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.*;
import com.zendetor.job.R;
import com.zendetor.job.base.*;
import com.zendetor.job.bean.LoginBean;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public abstract class ChatHarness {
    protected BackendServer server;
    protected ChatActivity activity;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(0, "stubs/backend/seed.json");
        SPUtils.getInstance("system_const").clear();
        SystemConst.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        // The message manager is a single static instance, so this drops the messages, listeners
        // and offline flag left by an earlier test.
        V2TIMManager.getMessageManager().reset();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Signs in, opens the chat as skipTo from a fragment does, waits for its data. */
    protected void open(String token, String peer, String jobId, String name, String company) {
        SystemConst.setLoginBean(new Gson().fromJson(server.account(token), LoginBean.class));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        BaseFragment fragment = new BaseFragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        ChatActivity.skipTo(fragment, peer, jobId, name, company, null);
        // The intent that skipTo started on the host is replayed to build ChatActivity, so its
        // extras are exactly what skipTo put.
        activity = Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.mImChatConvBean != null);
    }

    /**
     * Settles about 10 ms between checks, and fails the test with "timed out" once 10 s of real
     * time pass with condition still false.
     */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            settle(10);
        }
    }

    /** Runs the main looper, and its clock, for about ms of real time. */
    protected void settle(long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            // Each round moves the paused main looper's clock 10 ms and runs the tasks that fall
            // due. It then parks 5 ms of real time so that other threads, such as the server's,
            // can answer. The looper clock follows the round count, not ms exactly.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(5_000_000);
        }
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The message row at position, scrolled into view. */
    protected View row(int position) {
        RecyclerView list = view(R.id.rv_chat_list);
        list.scrollToPosition(position);
        settle(50);
        // The scroll and the settle let the list lay the row out first, because
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected List<V2TIMMessage> held(String peer) {
        return V2TIMManager.getMessageManager().messages(peer);
    }
}
