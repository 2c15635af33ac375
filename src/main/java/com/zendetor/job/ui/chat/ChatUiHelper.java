/*
 * Switches the chat bottom area between the soft keyboard and two panels, the add panel and the
 * phrase panel. The bind methods store the edit text and layouts and attach click handlers to the
 * two buttons. Each button then toggles its panel inside the shared bottom layout. The bottom, add
 * and phrase layouts must all be bound before either button is tapped, because togglePanel touches
 * every one of them.
 */
package com.zendetor.job.ui.chat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/** 聊天工具栏：键盘与面板的切换 */
public class ChatUiHelper {

    private EditText mEditText;
    private View mBottomLayout;
    private View mAddLayout;
    private View mPhraseLayout;

    /**
     * Returns a new, unbound helper on every call, so the chain of bind calls must run on that
     * same instance.
     */
    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper();
    }

    /** 列表区域无需调整 */
    public ChatUiHelper bindContentLayout(View contentLayout) {
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        return this;
    }

    public ChatUiHelper bindBottomLayout(View bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(View addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(View addButton) {
        // mAddLayout is read when the click happens, so the button may be bound before the layout
        // is bound.
        addButton.setOnClickListener(v -> togglePanel(mAddLayout));
        return this;
    }

    public ChatUiHelper bindPhraseLayout(View phraseLayout) {
        mPhraseLayout = phraseLayout;
        return this;
    }

    public ChatUiHelper bindToOftenButton(View oftenButton) {
        oftenButton.setOnClickListener(v -> togglePanel(mPhraseLayout));
        return this;
    }

    /** 面板开着则收起（弹出键盘），否则只显示该面板 */
    private void togglePanel(View panel) {
        // A second tap on the panel already showing closes the bottom area and brings the keyboard
        // back.
        if (mBottomLayout.getVisibility() == View.VISIBLE && panel.getVisibility() == View.VISIBLE) {
            hideBottomLayout(true);
            return;
        }
        // The keyboard goes down before the panel appears, so the two never show together.
        hideSoftInput();
        // Both panels are set on every toggle, so moving from one button to the other swaps the
        // panels instead of stacking them.
        mAddLayout.setVisibility(panel == mAddLayout ? View.VISIBLE : View.GONE);
        mPhraseLayout.setVisibility(panel == mPhraseLayout ? View.VISIBLE : View.GONE);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    public void hideBottomLayout(boolean showKeyboard) {
        // With showKeyboard false this only collapses the panels, for example when the input
        // itself is focused.
        mBottomLayout.setVisibility(View.GONE);
        if (showKeyboard) {
            showSoftInput();
        }
    }

    public void edtRequestFocus() {
        mEditText.requestFocus();
    }

    public void showSoftInput() {
        KeyboardUtils.showSoftInput(mEditText);
    }

    public void hideSoftInput() {
        KeyboardUtils.hideSoftInput(mEditText);
    }
}
