/*
 * Lifecycle callback that writes into the activity's currentFragment field: it is set on each
 * attach and cleared to null on each detach.
 */
package app.ui.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

// Keeps track of the fragment the back press should be forwarded to
class FragmentTracker extends FragmentManager.FragmentLifecycleCallbacks {

    final BaseFragmentActivity activity;

    FragmentTracker(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentAttached(fm, f, context);
        // The most recently attached fragment wins, even while an earlier one is still shown.
        activity.currentFragment = f;
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        super.onFragmentDetached(fm, f);
        // This clears the field even when the detached fragment is not the current one, which
        // leaves no target until the next attach.
        activity.currentFragment = null;
    }
}
