package com.raldero.coinwidget.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import b.c.c.z;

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

    public static StatsFragment newInstance() {
        Bundle args = new Bundle();

        StatsFragment fragment = new StatsFragment();
        fragment.m(args);
        return fragment;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_stats, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = DataBindingUtil.b(view);

        loadStats();
    }

    @Override
    public void h(boolean isVisibleToUser) {
        super.h(isVisibleToUser);

        if (isVisibleToUser) {
            AnalyticsManager.getInstance().trackScreen(this);
        }
    }

    private void loadStats() {
        ApiClient.getCustomUrlApi().getJson("https://api.blockchain.info/stats")
                .a(new ResponseCallback<z>(this) {
                    @Override
                    public void onSuccess(z response) {

                        long timestamp = response.a("timestamp").l();
                        long difficulty = response.a("difficulty").l();
                        long blockSize = response.a("blocks_size").l();
                        long blockCount = response.a("n_blocks_total").l();
                        long nextRetargetBlock = response.a("nextretarget").l();
                        double hashRate = response.a("hash_rate").f();
                        double minutesBetweenBlocks = response.a("minutes_between_blocks").f();

                        double restBlocks = nextRetargetBlock - blockCount;
                        long nextAdjustTime = (long) (restBlocks * minutesBetweenBlocks * 60d * 1000d) + timestamp;

                        long diffDays = (nextAdjustTime - System.currentTimeMillis()) / (1000 * 60 * 60);

                        NumberFormat nf = NumberFormat.getInstance();
                        g.b.a.c_2 ruFormat = new g.b.a.c_2(Locale.US);
                        String sb = "Difficulty:\n"
                                + nf.format(difficulty) + "\n\n"

                                + "Next Adjust Date:\nEst. "
                                + CommonUtils.formatDateTime(StatsFragment.this.m(), nextAdjustTime)
                                + ", (" + ruFormat.b(new Date(nextAdjustTime)) + ")\n\n"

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
                        binding.title.setText(sb);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(StatsFragment.this.m(), "Error : " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
