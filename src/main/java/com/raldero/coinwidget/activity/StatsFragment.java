/*
 * Shows blockchain network statistics, fetched as JSON, in a single text view. onViewCreated binds
 * the layout and starts the request. The success callback reads the numeric fields, estimates when
 * the next difficulty adjustment is due, and sets the formatted multi-line text on the binding. A
 * failure shows a toast with the error message. The screen is reported to analytics each time it
 * becomes visible to the user.
 */
package com.raldero.coinwidget.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.binding.TitleTextBinding;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.ResponseCallback;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class StatsFragment extends Fragment {

    private TitleTextBinding binding;

    /**
     * No arguments are stored; the empty bundle only gives the fragment a non-null arguments
     * object.
     */
    public static StatsFragment newInstance() {
        Bundle args = new Bundle();

        StatsFragment fragment = new StatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_stats, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findBinding returns the binding created by the inflate in onCreateView.
        this.binding = DataBindingUtil.findBinding(view);

        // The request runs every time the view is created, so a recreated view fetches fresh data.
        loadStats();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Analytics is tracked when the fragment is marked visible to the user, not when it is
        // created.
        if (isVisibleToUser) {
            AnalyticsManager.getInstance().trackScreen(this);
        }
    }

    private void loadStats() {
        // Requests the full stats URL through ApiClient's custom-URL API, and the fragment is
        // handed to the ResponseCallback.
        ApiClient.getCustomUrlApi().get("https://api.blockchain.info/stats")
                .enqueue(new ResponseCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject response) {

                        // The timestamp is used as milliseconds, both for the adjustment estimate
                        // and for the "Last Updated" line.
                        long timestamp = response.get("timestamp").getAsLong();
                        long difficulty = response.get("difficulty").getAsLong();
                        long blockSize = response.get("blocks_size").getAsLong();
                        long blockCount = response.get("n_blocks_total").getAsLong();
                        long nextRetargetBlock = response.get("nextretarget").getAsLong();
                        double hashRate = response.get("hash_rate").getAsDouble();
                        double minutesBetweenBlocks = response.get("minutes_between_blocks").getAsDouble();

                        // The estimate is blocks left until the retarget block, times minutes per
                        // block, in milliseconds, added to the timestamp. For example,
                        // nextretarget 800 and 790 blocks at 10 minutes each gives 10 × 10 ×
                        // 60,000 = 6,000,000 ms, which is 100 minutes after the timestamp.
                        double restBlocks = nextRetargetBlock - blockCount;
                        long nextAdjustTime = (long) (restBlocks * minutesBetweenBlocks * 60d * 1000d) + timestamp;

                        // NumberFormat uses the default locale's digit grouping, e.g. 1234567
                        // becomes "1,234,567" in a US locale. PrettyTime with Locale.US turns the
                        // estimate into relative English text.
                        NumberFormat nf = NumberFormat.getInstance();
                        org.ocpsoft.prettytime.PrettyTime prettyTime = new org.ocpsoft.prettytime.PrettyTime(Locale.US);
                        // Each statistic is a label line, then its value, then a blank line. Only
                        // minutes between blocks is printed as a raw double, without number
                        // formatting.
                        String sb = "Difficulty:\n"
                                + nf.format(difficulty) + "\n\n"

                                + "Next Adjust Date:\nEst. "
                                + CommonUtils.formatDateTime(StatsFragment.this.getContext(), nextAdjustTime)
                                + ", (" + prettyTime.format(new Date(nextAdjustTime)) + ")\n\n"

                                + "Hash Rate:\n"
                                + nf.format(hashRate) + " GH/s\n\n"

                                + "Blocks Size:\n"
                                + nf.format(blockSize) + " Bytes\n\n"

                                + "Minutes Between Blocks:\n"
                                + minutesBetweenBlocks + " Min\n\n"

                                + "Blocks Count:\n"
                                + nf.format(blockCount) + "\n\n"

                                + "Next Difficulty Block:\n"
                                + nf.format(nextRetargetBlock) + "\n\n"

                                + "Last Updated:\n"
                                + CommonUtils.formatTime("yyyy/MM/dd HH:mm:ss", timestamp);
                        // Writes to the enclosing fragment's binding field, which onViewCreated
                        // set before loadStats was called.
                        binding.title.setText(sb);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the statistics text is left as it was and only a toast with
                        // the exception message is shown.
                        Toast.makeText(StatsFragment.this.getContext(), "Error : " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
