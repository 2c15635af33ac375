// Stand-in for XPopup, on a PopupWindow (README).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.*;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;
        private PopupPosition popupPosition;
        private boolean isCenterHorizontal;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            this.popupPosition = popupPosition;
            return this;
        }

        public Builder isCenterHorizontal(boolean isCenterHorizontal) {
            this.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        /** Items with icons; a tap closes the list and reports the item. */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return asCustom(new BasePopupView(context) {
                @Override
                protected void onCreate() {
                    LinearLayout list = new LinearLayout(context);
                    list.setOrientation(LinearLayout.VERTICAL);
                    for (int i = 0; i < data.length; i++) {
                        int position = i;
                        TextView item = new TextView(context);
                        item.setText(data[i]);
                        // The stub needs an icon for every item, whereas XPopup accepts a null
                        // icon array and then shows no icons.
                        item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                        item.setOnClickListener(v -> {
                            dismiss();
                            listener.onSelect(position, data[position]);
                        });
                        list.addView(item);
                    }
                    addView(list);
                }
            });
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.atView = atView;
            popupView.popupPosition = popupPosition;
            popupView.isCenterHorizontal = isCenterHorizontal;
            return popupView;
        }
    }
}
