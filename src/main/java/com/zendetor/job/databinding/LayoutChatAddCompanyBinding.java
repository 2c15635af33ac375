package com.zendetor.job.databinding;

import android.view.View;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutChatAddCompanyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView llSendCv;
    public final TextView llSendInviteInterview;
    public final TextView llSendLocation;
    public final TextView llTagNote;
    public final TextView llSendBlack;
    public final TextView llSendVideoCall;

    private LayoutChatAddCompanyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llSendCv = rootView.findViewById(R.id.ll_send_cv);
        llSendInviteInterview = rootView.findViewById(R.id.ll_send_invite_interview);
        llSendLocation = rootView.findViewById(R.id.ll_send_location);
        llTagNote = rootView.findViewById(R.id.ll_tag_note);
        llSendBlack = rootView.findViewById(R.id.ll_send_black);
        llSendVideoCall = rootView.findViewById(R.id.ll_send_video_call);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutChatAddCompanyBinding bind(View rootView) {
        return new LayoutChatAddCompanyBinding((LinearLayout) rootView);
    }
}
