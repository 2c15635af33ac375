/*
 * A phrase-management screen that skipTo starts for a result under the caller's request code.
 */
package com.zendetor.job.ui.company;

import android.app.Activity;

import com.zendetor.job.base.BaseInfoActivity;

public class ChatPhraseActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, int requestCode) {
        start(activity, ChatPhraseActivity.class, requestCode);
    }
}
