// Stand-in for XPopup, on a PopupWindow (README).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /**
     * Only Top exists here, while XPopup also has Left, Right and Bottom.
     */
    Top
}
