/*
 * View binding for the chat screen. Each field holds a view found by id under the root
 * LinearLayout, and nested bindings wrap the included title bar and the add, phrase, purchase and
 * role panels. inflate builds the layout with no parent and then calls bind, which casts the root
 * and looks up every view once, in the constructor. An id absent from the layout leaves its field
 * null, and a root of another view type makes the cast throw.
 */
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

    /**
     * Runs every lookup eagerly and only once, so later layout changes do not refresh these
     * fields.
     */
    private ActivityChatBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The title bar is bound from the view with id title_chat, so its child ids are searched
        // only inside that bar.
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
        // Both add panels contain a view with id ll_send_cv. Binding each panel from its own root
        // keeps the two apart, whereas one lookup from the screen root would return only the first
        // match found.
        llAddCompany = LayoutChatAddCompanyBinding.bind(rootView.findViewById(R.id.ll_add_company));
        llAddPersonal = LayoutChatAddPersonalBinding.bind(rootView.findViewById(R.id.ll_add_personal));
        llPhrase = LayoutChatPhraseBinding.bind(rootView.findViewById(R.id.ll_phrase));
        clBuy = LayoutChatBuyBinding.bind(rootView.findViewById(R.id.cl_buy));
        clRole = LayoutChatRoleBinding.bind(rootView.findViewById(R.id.cl_role));
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no layout params from a container here; the caller attaches
     * it, as BaseActivity does through setContentView.
     */
    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_chat, null, false));
    }

    /**
     * Casts the given view to LinearLayout; a view of any other type throws ClassCastException.
     */
    public static ActivityChatBinding bind(View rootView) {
        return new ActivityChatBinding((LinearLayout) rootView);
    }

    /**
     * Title bar binding holding two ImageViews, a title TextView and a text view wrapped in its
     * own one-view binding.
     */
    public static final class LayoutChatTitleBinding implements ViewBinding {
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
            // The tv_text view is itself the root of a one-view binding, so tvText.getRoot()
            // returns that TextView.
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

    /**
     * Binding whose root is a single TextView, with no children to look up.
     */
    public static final class LayoutTitleTextBinding implements ViewBinding {
        private final TextView rootView;

        private LayoutTitleTextBinding(TextView rootView) {
            this.rootView = rootView;
        }

        @Override
        public TextView getRoot() {
            return rootView;
        }

        public static LayoutTitleTextBinding bind(View rootView) {
            return new LayoutTitleTextBinding((TextView) rootView);
        }
    }

    /**
     * Panel bound from ll_add_company, holding six TextViews that are looked up inside that panel
     * only.
     */
    public static final class LayoutChatAddCompanyBinding implements ViewBinding {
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

    /**
     * Panel bound from ll_add_personal, holding only the view whose id ll_send_cv also appears in
     * the company panel.
     */
    public static final class LayoutChatAddPersonalBinding implements ViewBinding {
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

    /**
     * Phrase panel holding two TextViews, a RecyclerView list and the ll_opt row.
     */
    public static final class LayoutChatPhraseBinding implements ViewBinding {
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

    /**
     * Panel holding a content TextView and a Button.
     */
    public static final class LayoutChatBuyBinding implements ViewBinding {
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

    /**
     * Panel holding a content TextView and a Button; it has the same shape as the purchase panel
     * but its own ids.
     */
    public static final class LayoutChatRoleBinding implements ViewBinding {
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
}
