/*
 * Fragment base that starts another screen with the given bundle attached as extras.
 */
package com.zendetor.job.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public void skipIntent(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getContext(), cls).putExtras(bundle));
    }
}
