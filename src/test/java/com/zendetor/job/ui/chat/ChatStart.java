/*
 * Prints the opened chat as text. With the system property as=person it signs in as the person and
 * opens the company peer with job 101; otherwise it signs in as the company and opens the person,
 * with no job. After a second it prints the title, the job line and which bottom bar shows, then
 * every message row, marking a row as its own when its read label shows.
 */
package com.zendetor.job.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.job.R;

import org.junit.Test;

/** The start command (README). */
public class ChatStart extends ChatHarness {

    @Test
    public void start() {
        if ("person".equals(System.getProperty("as"))) {
            open("liming-token", "im_1", "101", "王经理", "星辰科技");
        } else {
            open("company-token", "im_11", null, "李明", "");
        }
        settle(1000);
        System.out.println("标题：" + text(R.id.tv_title) + "\n职位：" + text(R.id.tv_job_title) + "\n底部：" + (visible(R.id.ll_input) ? "输入框"
                : visible(R.id.cl_buy) ? text(R.id.tv_buy_content) + " [" + text(R.id.btn_buy) + "]" : text(R.id.tv_role_content)));
        for (int i = 0; i < ((RecyclerView) view(R.id.rv_chat_list)).getAdapter().getItemCount(); i++) {
            View row = row(i);
            TextView read = row.findViewById(R.id.tv_read);
            System.out.println((read.isShown() ? "我（" + read.getText() + "）：" : "对方：") + ((TextView) row.findViewById(R.id.tv_msg_text)).getText());
        }
    }
}
