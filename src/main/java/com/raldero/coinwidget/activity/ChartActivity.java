/*
 * Opens the chart and trollbox pages for one exchange and pair, taken either from a widget's
 * stored config or straight from the intent extras. readIntentParams must succeed before the
 * layout is set; any exception there finishes the activity with no layout, leaving binding null.
 * The pager adapter creates both fragments lazily from the exchange and pair fields, so those
 * fields must be filled before setupViewPager attaches it. A banner ad is loaded once, then
 * paused, resumed and destroyed with the activity lifecycle.
 */
package com.raldero.coinwidget.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.AdPagerBinding;
import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.utils.AdHelper;
import com.raldero.coinwidget.utils.WidgetStorage;

public class ChartActivity extends AppCompatActivity {
	private AdPagerBinding binding;

	private String exchange;
	private String pair;

	private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int i) throws IllegalStateException {
			switch (i) {
				case 0:
					return ChartFragment.newInstance(exchange, pair);
				case 1:
					return TrollboxFragment.newInstance(exchange, pair);
				default:
					throw new IllegalStateException("wrong position number");
			}
		}
	};

	private void readIntentParams() {
		Bundle params = getIntent().getExtras();

		if (params == null) throw new IllegalStateException("Empry params");
		// -1 marks a launch without a widget id, in which case exchange and pair come from the
		// extras.
		final int id = params.getInt("appWidgetId", -1);

		if (id != -1) {
			final CommonConfig config = WidgetStorage.readWidgetConfig(this, id, CommonConfig.class);
			exchange = config.getExchange();
			pair = config.getCurrencyPair();
		} else {
			exchange = params.getString("exchange");
			pair = params.getString("pair");
		}

		// Notification launches are tracked before the final check, so they count even when the
		// activity then finishes.
		if ("notification".equalsIgnoreCase(params.getString("from"))) {
			AnalyticsManager.getInstance().trackNotificationOpen();
		}
		if (TextUtils.isEmpty(exchange) || TextUtils.isEmpty(pair)) throw new IllegalStateException("Exchange or Pair == null");
	}

	private void setupViewPager() {

		binding.viewPager.setAdapter(pagerAdapter);

		binding.tabChart.setOnClickListener(v -> {
			binding.viewPager.setCurrentItem(0, true);
		});

		binding.tabTrollbox.setOnClickListener(v -> {
			binding.viewPager.setCurrentItem(1, true);
		});

		binding.viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
			@Override
			public void transformPage(View view, float position) {
				// Only pages at or left of centre move: at position -0.5 on a 1000 px page the
				// shift is +350, so the page sits at -150 instead of -500 and slides out slower
				// than the incoming page.
				view.setTranslationX(position > 0 ? 0 : -view.getWidth() * 0.7f * position);
			}
		});

		binding.viewPager.setScrollDuration(400);

	}

	@Override
	public void onBackPressed() {
		// Back on the trollbox page returns to the chart page instead of closing the activity.
		if (binding.viewPager.getCurrentItem() == 1) {
			binding.viewPager.setCurrentItem(0, true);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Covers missing extras, an empty exchange or pair and any failure while reading the
		// widget config.
		try {
			readIntentParams();
		} catch (Exception e) {
			finish();
			return;
		}


		binding = DataBindingUtil.setContentView(this, R.layout.activity_chart);

		setupViewPager();
		AdHelper.loadAd(binding.banner, true);
	}

	@Override
	protected void onDestroy() {
		// binding stays null when onCreate finished early on bad params
		if (binding != null) {
			AdHelper.destroyAd(binding.banner);
		}
		super.onDestroy();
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
}
