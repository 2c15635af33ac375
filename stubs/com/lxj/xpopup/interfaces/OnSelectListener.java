// Stand-in for the XPopup library (com.lxj.xpopup, not served on Maven Central): only the members this
// app calls, on a plain Android PopupWindow at the anchor view. See README.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
