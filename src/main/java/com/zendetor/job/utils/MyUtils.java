/*
 * Small helpers for putting plain text on the clipboard and opening the dialer with a number
 * filled in.
 */
package com.zendetor.job.utils;

import android.app.Activity;
import android.content.*;
import android.net.Uri;

public class MyUtils {

    public static void setClipText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the whole primary clip. "text" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL opens the dialer with the number and does not place the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
