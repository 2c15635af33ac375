// Stand-in for androidx.databinding:viewbinding, not served (README).
package androidx.viewbinding;

import android.view.View;

public class ViewBindings {

    /**
     * The library searches only rootView's children, while this stub's findViewById can also match
     * rootView itself.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
