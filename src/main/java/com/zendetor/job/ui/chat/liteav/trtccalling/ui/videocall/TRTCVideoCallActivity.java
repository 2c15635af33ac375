/*
 * A placeholder call screen. startCallSomeone packs the caller's and the callee's UserModel as
 * serializable extras under the two public keys and starts it. onCreate shows only a hang-up
 * button, which finishes the screen.
 */
package com.zendetor.job.ui.chat.liteav.trtccalling.ui.videocall;

import android.content.*;
import android.os.Bundle;
import android.widget.Button;

import com.zendetor.job.base.BaseInfoActivity;
import com.zendetor.job.ui.chat.liteav.basic.UserModel;

/** 视频通话页：未接入（见 README），只显示双方与挂断 */
public class TRTCVideoCallActivity extends BaseInfoActivity {

    /**
     * Public keys, so starters and tests can read the same extras back.
     */
    public static final String PARAM_SELF_INFO = "self_info";
    public static final String PARAM_USER = "user_model";

    public static void startCallSomeone(Context context, UserModel selfInfo, UserModel callee) {
        context.startActivity(new Intent(context, TRTCVideoCallActivity.class).putExtra(PARAM_SELF_INFO, selfInfo).putExtra(PARAM_USER, callee));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button is added to mLayout, which BaseInfoActivity must create before super.onCreate
        // returns.
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        mLayout.addView(hangUp);
    }
}
