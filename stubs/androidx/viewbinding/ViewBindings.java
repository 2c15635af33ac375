// Stand-in for androidx.databinding:viewbinding (not served on Maven Central): PermissionX's own
// dialog bindings call this at run time. See README.
package androidx.viewbinding;

import android.view.*;

public class ViewBindings {

    /** The first descendant of rootView (not rootView itself) with the given id, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
