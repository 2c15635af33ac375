/*
 * Builds the app's AlertDialog-based popups and returns the user's choice through a callback. The
 * callbacks are a position listener, Runnables, or the small listener interfaces. Form dialogs are
 * assembled from a vertical LinearLayout with one EditText per field. The label popup makes two
 * requests in order: it first loads the labels and the already-checked ones, shows a multi-choice
 * list, and only on save posts the ticked labels back before telling the listener.
 */
package com.zendetor.job.utils;

import android.app.*;
import android.content.*;
import android.text.TextUtils;
import android.widget.*;

import com.google.gson.*;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.widget.popup.*;

import java.util.*;
import java.util.function.IntConsumer;

/**
 * A single enum constant, so callers use DialogUtils.INSTANCE.
 */
public enum DialogUtils {
    INSTANCE;

    public interface OnInterviewInviteListener {
        /**
         * Receives the three form fields as typed, possibly empty strings.
         */
        void onInvite(String detailAddress, String mobile, String remark);
    }

    /** 选中即关闭并回调位置 */
    public void showCustomSingleSelectPopup(Context context, String title, List<CodeValueBean> list, int checkedPosition, IntConsumer listener) {
        // The list is copied into a String array of values, so the index passed to the callback is
        // also the index into list.
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.get(i).getValue();
        }
        // A checkedPosition of -1 preselects nothing. The dialog is dismissed before the callback
        // runs, so the callback can open another dialog.
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(items, checkedPosition, (dialog, which) -> {
            dialog.dismiss();
            listener.accept(which);
        }).show();
    }

    public void showMessage(Context context, String title, String message, String confirmText, String cancelText, Runnable onConfirm) {
        // Passes a null onCancel, which the cancel handler skips.
        showMessage(context, title, message, confirmText, cancelText, onConfirm, null);
    }

    public void showMessage(Context context, String title, String message, String confirmText, String cancelText, Runnable onConfirm, Runnable onCancel) {
        // onConfirm must not be null. onCancel may be null.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> onConfirm.run())
                .setNegativeButton(cancelText, (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                }).show();
    }

    /** 面试邀请：地址预填公司地址 */
    public void showInterviewInvitePopup(Activity activity, String jobTitle, String address, int smsCount, OnInterviewInviteListener listener) {
        // The address field is prefilled with the given address, and the user can edit it before
        // sending.
        LinearLayout form = form(activity);
        EditText addressView = editText(form, "面试地址");
        addressView.setText(address);
        EditText mobileView = editText(form, "联系电话");
        EditText remarkView = editText(form, "备注");
        // The message shows the job title and the remaining SMS count. The positive button reads
        // the fields at the moment of the click.
        new AlertDialog.Builder(activity).setTitle("面试邀请").setMessage("面试职位：" + jobTitle + "\n剩余短信：" + smsCount).setView(form)
                .setPositiveButton("发送邀请", (dialog, which) -> listener.onInvite(addressView.getText().toString(),
                        mobileView.getText().toString(), remarkView.getText().toString()))
                .setNegativeButton("取消", null).show();
    }

    /**
     * A vertical container, so fields stack in the order they are added.
     */
    private LinearLayout form(Context context) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        return form;
    }

    /**
     * Adds the field to the form immediately, so the call order sets the field order.
     */
    private EditText editText(LinearLayout form, String hint) {
        EditText editText = new EditText(form.getContext());
        editText.setHint(hint);
        form.addView(editText);
        return editText;
    }

    public void showBlacklistAddDialog(Context context, String name, OnBlackListAddListener listener) {
        LinearLayout form = form(context);
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText("同时屏蔽其投递");
        form.addView(checkBox);
        EditText reason = editText(form, "拉黑原因（选填）");
        // The listener receives whether the box was ticked and the optional reason, which may be
        // an empty string.
        new AlertDialog.Builder(context).setTitle("将 " + name + " 加入黑名单").setView(form)
                .setPositiveButton("确定", (dialog, which) -> listener.onBlackInfo(checkBox.isChecked(), reason.getText().toString()))
                .setNegativeButton("取消", null).show();
    }

    /** 简历标签：读取、勾选、保存 */
    public void showResumeLabelsPopup(Activity activity, String resumeId, String name, DialogInterface.OnDismissListener onDismiss,
                                      boolean showManage, OnResumeLabelsListener listener) {
        // The first request fetches resume/labels for resumeId. Its data must hold a labels array
        // of strings and a checked array.
        MainViewModel.<JsonObject>request(JsonObject.class, resource -> resource.handler(data -> {
            JsonArray labels = data.getAsJsonArray("labels");
            JsonArray checked = data.getAsJsonArray("checked");
            String[] items = new String[labels.size()];
            boolean[] ticked = new boolean[items.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = labels.get(i).getAsString();
                // contains uses JsonElement equality. For example, labels ["A","B","C"] with
                // checked ["B"] gives ticked [false,true,false].
                ticked[i] = checked.contains(labels.get(i));
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(name + " 的标签")
                    .setMultiChoiceItems(items, ticked, (dialog, which, isChecked) -> ticked[which] = isChecked)
                    .setPositiveButton("保存", (dialog, which) -> {
                        // ticked is updated by the multi-choice callback, so this loop collects
                        // the labels ticked when save is tapped, in label order.
                        List<String> result = new ArrayList<>();
                        for (int i = 0; i < items.length; i++) {
                            if (ticked[i]) {
                                result.add(items[i]);
                            }
                        }
                        // The ticked labels are joined with commas, for example "A,C", and an
                        // empty selection sends an empty string. onSaveResumeLabels runs only from
                        // the save request's handler.
                        MainViewModel.request(Object.class, saved -> saved.handler(o -> listener.onSaveResumeLabels()),
                                "resume/labels/save", "resume_id", resumeId, "labels", TextUtils.join(",", result));
                    }).setOnDismissListener(onDismiss);
            // The manage button exists only when showManage is true. onDismiss is attached in
            // every case and fires on any close.
            if (showManage) {
                builder.setNeutralButton("管理标签", (dialog, which) -> listener.onSkipLabelPage());
            }
            builder.show();
        }), "resume/labels", "resume_id", resumeId);
    }
}
