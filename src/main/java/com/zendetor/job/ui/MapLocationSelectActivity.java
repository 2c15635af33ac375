/*
 * A form with no map that returns a chosen place. It shows the incoming lat and lng, takes a place
 * name and a detailed address, and on confirm hands all four back as extras under RESULT_OK, then
 * finishes.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.*;

import com.zendetor.job.base.BaseInfoActivity;

/** 选择位置（无地图）：填写名称与地址，返回 lat、lng、title、address */
public class MapLocationSelectActivity extends BaseInfoActivity {

    public static void skipTo(Activity activity, int type, double lat, double lng, String keyword, int requestCode) {
        // start takes the target, the request code and then alternating extra keys and values.
        start(activity, MapLocationSelectActivity.class, requestCode, "type", type, "lat", lat, "lng", lng, "keyword", keyword);
    }

    public static void skipTo(Activity activity, int requestCode) {
        start(activity, MapLocationSelectActivity.class, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each coordinate falls back to its default when the extra is absent.
        double lat = getIntent().getDoubleExtra("lat", 39.908823); // 未给出时：北京
        double lng = getIntent().getDoubleExtra("lng", 116.39747);
        TextView position = new TextView(this);
        position.setText("位置：" + lat + ", " + lng);
        EditText title = new EditText(this);
        title.setHint("地点名称");
        EditText address = new EditText(this);
        address.setHint("详细地址");
        Button confirm = new Button(this);
        confirm.setText("确定");
        // lat and lng were captured when the screen was created, so the result repeats the
        // incoming coordinates unchanged. Only title and address come from what the user typed.
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("lat", lat).putExtra("lng", lng)
                    .putExtra("title", title.getText().toString()).putExtra("address", address.getText().toString()));
            finish();
        });
        mLayout.addView(position);
        mLayout.addView(title);
        mLayout.addView(address);
        mLayout.addView(confirm);
    }
}
