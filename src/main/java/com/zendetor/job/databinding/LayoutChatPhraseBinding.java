package com.zendetor.job.databinding;

import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutChatPhraseBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnAdd;
    public final TextView btnManage;
    public final RecyclerView rvList;
    public final LinearLayout llOpt;

    private LayoutChatPhraseBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnAdd = rootView.findViewById(R.id.btn_add);
        btnManage = rootView.findViewById(R.id.btn_manage);
        rvList = rootView.findViewById(R.id.rv_list);
        llOpt = rootView.findViewById(R.id.ll_opt);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutChatPhraseBinding bind(View rootView) {
        return new LayoutChatPhraseBinding((LinearLayout) rootView);
    }
}
