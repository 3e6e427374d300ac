/*
 * Activity base that offers the back press to the tracked fragment first. FragmentTracker,
 * registered in onCreate, keeps currentFragment updated. The default handling runs only when that
 * fragment is not a BackPressHandler or returns false.
 */
package app.ui.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui.back.BackPressHandler;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    Fragment currentFragment;

    private void registerFragmentCallbacks() {
        // With recursive set to false, only fragments of this manager are tracked, not their child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentTracker(this), false);
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = this.currentFragment;
        if (currentFragment instanceof BackPressHandler && ((BackPressHandler) currentFragment).handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerFragmentCallbacks();
    }
}
