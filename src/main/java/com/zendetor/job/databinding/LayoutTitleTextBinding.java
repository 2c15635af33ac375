package com.zendetor.job.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutTitleTextBinding implements ViewBinding {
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
