package com.zendetor.job.databinding;

import android.view.View;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutChatAddPersonalBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView llSendCv;

    private LayoutChatAddPersonalBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llSendCv = rootView.findViewById(R.id.ll_send_cv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutChatAddPersonalBinding bind(View rootView) {
        return new LayoutChatAddPersonalBinding((LinearLayout) rootView);
    }
}
