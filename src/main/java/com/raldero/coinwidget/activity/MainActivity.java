/*
 * Hosts four screens in one content container behind a navigation drawer, with a banner ad and a
 * toolbar whose home button toggles the drawer. Drawer items either switch the shown fragment
 * through FragmentInfos, using the factory that maps positions 0 to 3 to new fragments, or open an
 * activity, a dialog, a share sheet or a toast. FragmentInfos is built in onCreate after the
 * binding exists, is given the saved bundle, and writes its state back in onSaveInstanceState. The
 * banner follows the activity lifecycle: it is loaded on create, then paused, resumed and
 * destroyed with the activity.
 */
package com.raldero.coinwidget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.ui.ToolbarConfig;
import app.ui.fragment.BaseFragmentActivity;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.DrawerBinding;
import com.raldero.coinwidget.utils.AdHelper;
import com.raldero.coinwidget.utils.FragmentInfos;
import com.raldero.coinwidget.utils.NavigationIntents;

/**
 * Main screen of the application. Hosts the app's fragments behind a navigation drawer.
 */
public class MainActivity extends BaseFragmentActivity {

    private DrawerBinding binding;
    /**
     * Created in onCreate. All fragment switching, state saving and restoring goes through it, so
     * it must exist before the drawer listener first fires.
     */
    private FragmentInfos fragmentInfos; // container -> fragment

    /**
     * Maps a drawer position to a new fragment: 0 prices, 1 widget, 2 alerts, 3 stats. Any other
     * position yields null, so the positions the drawer listener passes must match these cases.
     */
    private FragmentInfos.FragmentFactory fragmentFactory = position -> {
        switch (position) {
            case 0:
                return PricesFragment.newInstance();
            case 1:
                return WidgetFragment.newInstance();
            case 2:
                return AlertsFragment.newInstance();
            case 3:
                return StatsFragment.newInstance();
        }
        return null;
    };

    // ---------------------------------------------------------------------------------------------

    private void selectFragmentDelayed(View v, final int position, int delayMillis) {
        // Switches the fragment after the given delay.
        v.postDelayed(() -> fragmentInfos.selectFragment(position), delayMillis);
    }

    private void setupNavigationDrawer() {
        binding.navigation.setNavigationItemSelectedListener(item -> {

            // Four items map to factory positions 0 to 3, each switched 300 ms later. The other
            // items start an activity, show a dialog, share a link or show a toast, and leave the
            // current fragment in place.
            switch (item.getItemId()) {

                case R.id.nav_prices:
                    selectFragmentDelayed(binding.navigation, 0, 300);
                    break;
                case R.id.nav_widget:
                    selectFragmentDelayed(binding.navigation, 1, 300);
                    break;
                case R.id.nav_subscription:
                    startActivity(new Intent(getApplicationContext(), PurchaseActivity.class));
                    break;
                case R.id.nav_alerts:
                    selectFragmentDelayed(binding.navigation, 2, 300);
                    break;
                case R.id.nav_stats:
                    selectFragmentDelayed(binding.navigation, 3, 300);
                    break;
                case R.id.nav_rate:
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Rate It");
                    builder.setMessage(R.string.rate_it);

                    builder.setPositiveButton("Rate", (dialog, id) -> {
                        dialog.dismiss();
                        startActivity(NavigationIntents.marketIntent(MainActivity.this, getString(R.string.package_name)));
                    });

                    builder.setNegativeButton("Close", (dialog, id) -> dialog.dismiss());
                    builder.show();
                    break;

                case R.id.nav_share:
                    NavigationIntents.shareText(MainActivity.this, "Bitcoin Chart Widget",
                            getString(R.string.google_play_link));
                    break;

                case R.id.nav_about:
                    Toast.makeText(MainActivity.this, "Development by Acme Apps",
                            Toast.LENGTH_SHORT).show();
                    break;


            }

            // Runs for every item, right after the delayed switch was posted, so the drawer starts
            // closing before the fragment changes. Any exception here is dropped so the listener
            // still returns.
            try {
                binding.drawer.closeDrawer(Gravity.LEFT);
            } catch (Exception ignored) {
            }

            // Returning true marks the tapped item as selected in the NavigationView.
            return true;
        });
    }

    private void setupToolbar() {
        this.setSupportActionBar(binding.toolbar);

        // Title and navigation icon are applied through ToolbarConfig after the toolbar has become
        // the action bar.
        ToolbarConfig.Builder builder = ToolbarConfig.builder(this);
        builder.setTitleResId(R.string.app_name);
        builder.setNavigationIconResId(R.drawable.ic_menu);
        builder.setHideNavigation(true);
        builder.apply(binding.toolbar);
    }
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Drawer가 Open 되어 있다면 Close 해준다.
        if (binding.drawer.isDrawerOpen(binding.navigation)) {
            binding.drawer.closeDrawer(Gravity.START, true);
            return;
        }

        // When FragmentInfos reports saved state, the press is swallowed instead of being passed
        // to super.
        if (fragmentInfos.isStateSaved()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The banner is loaded here and then paused, resumed and destroyed in the matching
        // lifecycle callbacks below.
        AdHelper.loadAd(binding.banner, true);

        // 상단 툴바 초기화. Activity 화면에 맞게 수정해준다.
        setupToolbar();

        // Drawer Layout Navigation 변경 → Drawer Layout.
        setupNavigationDrawer();

        // Saved state is handed over before the container is set. Position 0 is selected on a
        // first create; a recreated activity keeps the fragment and drawer item it restored.
        fragmentInfos = new FragmentInfos(this);
        fragmentInfos.restoreState(savedInstanceState);
        fragmentInfos.setContainer(R.id.content, fragmentFactory);
        if (savedInstanceState == null) {
            fragmentInfos.selectFragment(0);

            binding.navigation.setCheckedItem(R.id.nav_prices); // 초기 진입 상태 표시
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items of its own are inflated; returning true keeps the options menu shown.
        return true;
    }

    @Override
    protected void onDestroy() {
        AdHelper.destroyAd(binding.banner);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // While ToolbarConfig is disabled, as during the prices list's selection mode,
                // home does not toggle the drawer and is passed on to super.
                if (!ToolbarConfig.isEnabled()) {
                    break;
                }

                if (binding.drawer.isDrawerOpen(binding.navigation)) { // Drawer가 열림 상태라면 닫기.
                    binding.drawer.closeDrawer(binding.navigation);
                } else { // Drawer가 닫힌 상태라면 열기.
                    binding.drawer.openDrawer(binding.navigation);
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        AdHelper.pauseAd(binding.banner);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.resumeAd(binding.banner);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super into the same bundle that onCreate later hands to restoreState.
        fragmentInfos.saveState(outState);
    }

}
