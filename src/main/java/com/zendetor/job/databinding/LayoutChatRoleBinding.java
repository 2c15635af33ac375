package com.zendetor.job.databinding;

import android.view.View;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutChatRoleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvRoleContent;
    public final Button btnRoleCall;

    private LayoutChatRoleBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvRoleContent = rootView.findViewById(R.id.tv_role_content);
        btnRoleCall = rootView.findViewById(R.id.btn_role_call);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutChatRoleBinding bind(View rootView) {
        return new LayoutChatRoleBinding((LinearLayout) rootView);
    }
}
