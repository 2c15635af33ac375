package com.zendetor.job.databinding;

import android.view.View;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutChatBuyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvBuyContent;
    public final Button btnBuy;

    private LayoutChatBuyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvBuyContent = rootView.findViewById(R.id.tv_buy_content);
        btnBuy = rootView.findViewById(R.id.btn_buy);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutChatBuyBinding bind(View rootView) {
        return new LayoutChatBuyBinding((LinearLayout) rootView);
    }
}
