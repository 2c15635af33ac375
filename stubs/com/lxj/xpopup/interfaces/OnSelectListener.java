// Stand-in for XPopup (not on Maven Central): called members only, on a PopupWindow. See README.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
