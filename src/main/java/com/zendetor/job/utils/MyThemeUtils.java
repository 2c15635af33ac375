/*
 * Applies the theme color from R.color.theme to text, shapes, tints and button backgrounds. The
 * shape setters cast to GradientDrawable, so they accept only drawables of that type.
 */
package com.zendetor.job.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.*;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.*;
import com.zendetor.job.R;

public class MyThemeUtils {

    /**
     * Read on each call, so every setter uses the current theme color resource.
     */
    private static int themeColor() {
        return ColorUtils.getColor(R.color.theme);
    }

    public static void setTextViewColor(TextView textView) {
        textView.setTextColor(themeColor());
    }

    /** alpha 为 0~1 */
    public static void setShapeColorAndAlpha(Drawable drawable, float alpha) {
        ((GradientDrawable) drawable.mutate()).setColor(ColorUtils.setAlphaComponent(themeColor(), alpha));
    }

    /** width 单位 dp */
    public static void setShapeStrokeColor(Drawable drawable, int width) {
        ((GradientDrawable) drawable.mutate()).setStroke(SizeUtils.dp2px(width), themeColor());
    }

    /**
     * Tints the background rather than replacing it, so the shape and its states are kept.
     */
    public static void setButtonBackground(View view) {
        view.setBackgroundTintList(ColorStateList.valueOf(themeColor()));
    }

    /**
     * mutate gives this drawable its own state, so the tint does not spread to other users of the
     * same resource.
     */
    public static void setDrawableColor(Drawable drawable) {
        drawable.mutate().setTint(themeColor());
    }
}
