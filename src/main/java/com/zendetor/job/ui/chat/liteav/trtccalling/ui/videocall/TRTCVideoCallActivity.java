package com.zendetor.job.ui.chat.liteav.trtccalling.ui.videocall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendetor.job.R;
import com.zendetor.job.ui.chat.liteav.basic.UserModel;

/**
 * 视频通话页。音视频需要腾讯实时音视频服务与摄像头，此处未接入（见 README）：只显示被叫人与挂断按钮
 */
public class TRTCVideoCallActivity extends AppCompatActivity {

    public static final String PARAM_SELF_INFO = "self_info";
    public static final String PARAM_USER = "user_model";

    public static void startCallSomeone(Context context, UserModel selfInfo, UserModel callee) {
        context.startActivity(new Intent(context, TRTCVideoCallActivity.class).putExtra(PARAM_SELF_INFO, selfInfo).putExtra(PARAM_USER, callee));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserModel callee = (UserModel) getIntent().getSerializableExtra(PARAM_USER);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(getString(R.string.toast_video_call, callee.userName));
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        layout.addView(name);
        layout.addView(hangUp);
        setContentView(layout);
    }
}
