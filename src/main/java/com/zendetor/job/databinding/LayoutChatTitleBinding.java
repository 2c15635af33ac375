package com.zendetor.job.databinding;

import android.view.View;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutChatTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivLeft;
    public final TextView tvTitle;
    public final ImageView ivRight1;
    public final LayoutTitleTextBinding tvText;

    private LayoutChatTitleBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivLeft = rootView.findViewById(R.id.iv_left);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivRight1 = rootView.findViewById(R.id.iv_right1);
        tvText = LayoutTitleTextBinding.bind(rootView.findViewById(R.id.tv_text));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutChatTitleBinding bind(View rootView) {
        return new LayoutChatTitleBinding((LinearLayout) rootView);
    }
}
