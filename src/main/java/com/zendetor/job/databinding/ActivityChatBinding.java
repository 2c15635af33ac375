package com.zendetor.job.databinding;

import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ActivityChatBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LayoutChatTitleBinding titleChat;
    public final LinearLayout llWarn;
    public final TextView tvWarnText;
    public final ImageView ivWarnClose;
    public final LinearLayout llJobHeader;
    public final TextView tvJobTitle;
    public final TextView btnChangeJob;
    public final SwipeRefreshLayout swipeChat;
    public final RecyclerView rvChatList;
    public final LinearLayout llInput;
    public final EditText etContent;
    public final ImageView ivAdd;
    public final ImageView ivOften;
    public final LinearLayout llContent;
    public final FrameLayout bottomLayout;
    public final LayoutChatAddCompanyBinding llAddCompany;
    public final LayoutChatAddPersonalBinding llAddPersonal;
    public final LayoutChatPhraseBinding llPhrase;
    public final LayoutChatBuyBinding clBuy;
    public final LayoutChatRoleBinding clRole;

    private ActivityChatBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleChat = LayoutChatTitleBinding.bind(rootView.findViewById(R.id.title_chat));
        llWarn = rootView.findViewById(R.id.ll_warn);
        tvWarnText = rootView.findViewById(R.id.tv_warn_text);
        ivWarnClose = rootView.findViewById(R.id.iv_warn_close);
        llJobHeader = rootView.findViewById(R.id.ll_job_header);
        tvJobTitle = rootView.findViewById(R.id.tv_job_title);
        btnChangeJob = rootView.findViewById(R.id.btn_change_job);
        swipeChat = rootView.findViewById(R.id.swipe_chat);
        rvChatList = rootView.findViewById(R.id.rv_chat_list);
        llInput = rootView.findViewById(R.id.ll_input);
        etContent = rootView.findViewById(R.id.et_content);
        ivAdd = rootView.findViewById(R.id.iv_add);
        ivOften = rootView.findViewById(R.id.iv_often);
        llContent = rootView.findViewById(R.id.ll_content);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        llAddCompany = LayoutChatAddCompanyBinding.bind(rootView.findViewById(R.id.ll_add_company));
        llAddPersonal = LayoutChatAddPersonalBinding.bind(rootView.findViewById(R.id.ll_add_personal));
        llPhrase = LayoutChatPhraseBinding.bind(rootView.findViewById(R.id.ll_phrase));
        clBuy = LayoutChatBuyBinding.bind(rootView.findViewById(R.id.cl_buy));
        clRole = LayoutChatRoleBinding.bind(rootView.findViewById(R.id.cl_role));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_chat, null, false));
    }

    public static ActivityChatBinding bind(View rootView) {
        return new ActivityChatBinding((LinearLayout) rootView);
    }
}
