/*
 * Minimal screen that shows its own class name and every intent extra. Subclasses call start with
 * alternating name and value pairs, which are put into the intent as Serializable extras. onCreate
 * lists those extras one per line, sorted by key, in a single text view inside a padded vertical
 * layout.
 */
package com.zendetor.job.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.TreeSet;

/** 从聊天页打开的简单页面：页面名与打开时传入的参数 */
public class BaseInfoActivity extends AppCompatActivity {

    protected LinearLayout mLayout;

    /** params: names and values in turn; requestCode -1: no result */
    protected static void start(Activity activity, Class<?> cls, int requestCode, Object... params) {
        Intent intent = new Intent(activity, cls);
        // Steps two at a time: params[i] is the key and params[i + 1] its value, so ("job_id", 5)
        // becomes the extra job_id=5.
        for (int i = 0; i < params.length; i += 2) {
            intent.putExtra((String) params[i], (Serializable) params[i + 1]);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new LinearLayout(this);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setPadding(40, 40, 40, 40);
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Copying the keys into a TreeSet keeps the displayed order stable, because a Bundle's
            // key set has no defined order.
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append('\n').append(key).append("：").append(extras.get(key));
            }
        }
        TextView info = new TextView(this);
        info.setText(text);
        mLayout.addView(info);
        setContentView(mLayout);
    }
}
