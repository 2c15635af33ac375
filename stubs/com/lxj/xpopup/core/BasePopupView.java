// Stand-in for XPopup, on a PopupWindow (README).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.*;
import android.widget.*;

import com.lxj.xpopup.enums.PopupPosition;

public class BasePopupView extends FrameLayout {
    public View atView;
    public PopupPosition popupPosition; // null: below
    public boolean isCenterHorizontal;
    private PopupWindow window;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    protected void onCreate() {
    }

    public BasePopupView show() {
        // onCreate runs on every show here, whereas XPopup calls it only on a view's first show.
        onCreate();
        measure(0, 0);
        int x = isCenterHorizontal ? (atView.getWidth() - getMeasuredWidth()) / 2 : 0;
        int y = popupPosition == PopupPosition.Top ? -(atView.getHeight() + getMeasuredHeight()) : 0;
        window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.showAsDropDown(atView, x, y);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }
}
