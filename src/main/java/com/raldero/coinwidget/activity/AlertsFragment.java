package com.raldero.coinwidget.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.l;
import androidx.databinding.f_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c.c.z;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.alarm.AlertRequests;
import com.raldero.coinwidget.alert.AlertEditor;
import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.binding.AlertConditionBaseBinding;
import com.raldero.coinwidget.binding.FragmentAlertsBinding;
import com.raldero.coinwidget.data.AlertData;
import com.raldero.coinwidget.data.Condition;
import com.raldero.coinwidget.data.Results;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.manager.PreferencesManager;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.CurrencyFormatter;
import com.raldero.coinwidget.utils.ResponseCallback;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AlertsFragment extends Fragment {
    private FragmentAlertsBinding binding;
    private b.a.a.b.a_2<AlertData> adapter;

    private void deleteAlert(String id) {
        ApiClient.getBackendApi().delete(id)
                .a(new ResponseCallback<z>(this) {
                    @Override
                    public void onSuccess(z body) {
                        loadAlerts();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(m(), "Fail : " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void confirmDelete(String id) {
        l.a_2 alert = new l.a_2(f());
        alert.b(R.string.alert_title_delete);
        alert.a(R.string.alert_content_delete);
        alert.b("OK", (dialog, which) -> {
            deleteAlert(id);
        });
        alert.a("CANCEL", null);
        alert.c();
    }

    public static AlertsFragment newInstance() {

        Bundle args = new Bundle();
        AlertsFragment fragment = new AlertsFragment();
        fragment.m(args);
        return fragment;
    }

    private void hideLoading() {
        binding.progress.e().animate().setDuration(300).alpha(0f).withEndAction(() -> {
            binding.progress.e().setVisibility(View.GONE);
            binding.progress.e().setAlpha(1f);
        }).start();
    }

    private void setupList() {

        adapter = new b.a.a.b.a_2<AlertData>(R.layout.item_alert) {
            @Override
            protected void a(View itemView, final AlertData alert, int position) {
                AlertConditionBaseBinding b = f_2.b(itemView);
                b.d();
                final Condition condition = alert.getCondition();

                if (condition == null) return;

                final Double upPercentage = Double.valueOf(condition.getUp());
                final Double dnPercentage = Double.valueOf(condition.getDn());

                final Double upValue = (Double.valueOf(condition.getBase()) * (upPercentage + 1));
                final Double dnValue = Double.valueOf(condition.getBase()) * (dnPercentage + 1);

                b.exchangePairView.setText(String.format(Locale.US, "%1$s - %2$s",
                        CommonUtils.capitalize(alert.getExchange()), alert.getPair().replace("_", "/").toUpperCase()));

                final String basePrice = CurrencyFormatter.formatDecimal(Double.valueOf(condition.getBase()));

                final String upValueFormat = upPercentage != 0 ?
                        String.format(Locale.US, "%1$s (%2$+.2f%%)", CurrencyFormatter.formatDecimal(upValue), upPercentage * 100) : "--.-- (-.-%)";
                final String dnValueFormat = dnPercentage != 0 ?
                        String.format(Locale.US, "%1$s (%2$+.2f%%)", CurrencyFormatter.formatDecimal(dnValue), dnPercentage * 100) : "--.-- (-.-%)";

                b.condition1View.setText(basePrice);
                b.conditionUpView.setText(upValueFormat);
                b.conditionDnView.setText(dnValueFormat);
                b.conditionUpView.requestLayout();
                b.conditionDnView.requestLayout();

                b.e().setOnClickListener(v -> {
                    new AlertEditor(AlertsFragment.this.m(), AlertsFragment.this, alert, new AlertEditor.Callback() {
                        @Override
                        public void onSuccess() {
                            loadAlerts();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Toast.makeText(AlertsFragment.this.m(), "Error : " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }).show();
                });

                b.e().setOnLongClickListener(v -> {
                    confirmDelete(alert.getId());
                    return true;
                });
            }
        };

        binding.list.a(new b.a.a.c_2(m(), R.color.chart_split_line, 1));
        binding.list.setLayoutManager(new LinearLayoutManager(m()));
        binding.list.setAdapter(adapter);
    }

    private void setupNotificationSwitch() {
        final boolean use = PreferencesManager.getInstance().isUsePriceAlert();


        binding.alertSwitch.setChecked(use);
        binding.alertSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            PreferencesManager.getInstance().setUsePriceAlert(b);
            if (b) {
                AlertRequests.subscribeAlert(PreferencesManager.getInstance().getTrollboxUuid(), PreferencesManager.getInstance().getFirebaseToken());
            }
        });
    }

    private void observeAdapter() {
        RecyclerView.c_2 observer = new RecyclerView.c_2() {

            @Override
            public void a() {
                try {
                    if (adapter != null) {
                        binding.emptyCard.e().setVisibility(adapter.a() == 0 ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {

                }
            }

        };

        adapter.a(observer);
    }

    final void loadAlerts() {
        showLoading();
        final String uuid = PreferencesManager.getInstance().getTrollboxUuid();

        ApiClient.getBackendApi().getAlert(uuid)
                .a(new ResponseCallback<Results<AlertData>>(this) {
                    @Override
                    public void onSuccess(Results<AlertData> body) {
                        adapter.e();
                        final List<AlertData> list = body.getResults();
                        Collections.sort(list, (lhs, rhs) -> lhs.bigId().compareTo(rhs.bigId()));
                        for (AlertData alert : list) {
                            adapter.a(alert);
                        }

                        adapter.d();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(m(), CommonUtils.getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }
                });
    }

    private void showLoading() {
        binding.progress.e().setVisibility(View.VISIBLE);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return f_2.a(inflater, R.layout.fragment_alerts, container, false).e();
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_alerts, menu);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        binding = f_2.b(view);

        f(true);
        setupNotificationSwitch();
        setupList();
        observeAdapter();
        loadAlerts();
    }

    @Override
    public boolean b(MenuItem item) {
        final int LIMITATION = PreferencesManager.getInstance().isSubscribed() ? 500 : 11;
        if (item.getItemId() == R.id.add_alert) {
            if (adapter.a() < LIMITATION) {
                new AlertEditor(m(), this, null, new AlertEditor.Callback() {
                    @Override
                    public void onSuccess() {
                        loadAlerts();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(m(), "Error : " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }).show();
            } else {
                Toast.makeText(m(), "You can add up to 10 alerts", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.b(item);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        CommonUtils.checkPlayServices(f());
    }

    @Override
    public void h(boolean isVisibleToUser) {
        super.h(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsManager.getInstance().trackScreen(this);
        }
    }
}
