// Stand-in for XPopup, on a PopupWindow (README).
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
