/*
 * Runs a two-step picker, first an exchange and then a trading pair of that exchange, and returns
 * both to the caller. Each step is a SelectorFragment pushed onto the fragment back stack. The
 * stack depth tells showStep which step comes next, and `selected` holds the names picked so far;
 * going back pops one of each. A debounced search field writes its text into a shared
 * MessageViewModel, and the fragment on screen observes it to filter its list. Once two names are
 * picked, the activity sets result code 10001 with "exchange" and "pair" extras, logs the choice
 * to analytics and finishes.
 */
package com.raldero.coinwidget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.DividerItemDecoration;
import app.ui.adapter.SimpleAdapter;

import app.util.IconTintUtils;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.RecyclerBinding;
import com.raldero.coinwidget.binding.SearchBaseBinding;
import com.raldero.coinwidget.binding.TextItemBinding;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.provider.ProviderHelper;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.TextChangeObservable;
import com.raldero.coinwidget.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectorActivity extends AppCompatActivity {

    private SearchBaseBinding binding;
    private io.reactivex.disposables.Disposable subscription;
    private MessageViewModel viewModel;

    /**
     * Names picked so far, in step order: index 0 is the exchange and index 1 the pair. It is
     * saved with the instance state so that it stays in step with the restored back stack.
     */
    private ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_selector);

        if (savedInstanceState != null) {
            this.selected = savedInstanceState.getStringArrayList("selected_list");
        }

        setupToolbar();
        setupSearch();
        // A recreated activity gets its steps back with the fragment back stack.
        if (savedInstanceState == null) {
            showStep();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putStringArrayList("selected_list", this.selected);
    }

    @Override
    public void onBackPressed() {
        // A depth above 1 means the pair list is showing, so the exchange picked for it is dropped
        // and the stack pops back to the exchange list. At the first list the activity finishes
        // instead of popping to an empty container.
        if (getSelectionCount() > 1) {
            this.selected.remove(this.selected.size() - 1);
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.subscription != null) {
            // Disposing the observer ends the text-change stream that feeds the view model.
            this.subscription.dispose();
        }

        super.onDestroy();
    }

    /**
     * showStep reads the back-stack depth, which still counts the list just clicked. With the
     * exchange list (depth 1) that opens the pair list; with the pair list (depth 2) it returns
     * the result.
     */
    private void addSelection(String name) {
        this.selected.add(name);
        showStep();
    }

    private int getSelectionCount() {
        // The back-stack depth doubles as the current step: 0 before any list is shown, 1 while
        // the exchange list shows, 2 while the pair list shows.
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    private void setupSearch() {
        this.viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);

        // Each search text is written into the view model's LiveData; errors and completion are
        // ignored.
        io.reactivex.observers.DisposableObserver<String> observer = new io.reactivex.observers.DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                SelectorActivity.this.viewModel.getMessage().setValue(s);
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onComplete() {
            }
        };
        // debounce passes on a value only after the text has been still for 100 ms, so typing
        // "btc" quickly gives one value, "btc". observeOn moves it to the main thread, where
        // LiveData.setValue must be called.
        TextChangeObservable.textChanges(this.binding.searchEdit)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Kept so that onDestroy can dispose it.
        this.subscription = observer;
    }

    private void setupToolbar() {
        // The toolbar's back icon calls onBackPressed, so it follows the same step logic as the
        // back key.
        this.binding.toolbarView.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        this.binding.toolbarView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        IconTintUtils.tintToolbar(this, this.binding.toolbarView, R.color.white);
    }

    private void showStep() {
        ArrayList<String> list = null;
        String title = "";
        String subtitle = "";
        switch (getSelectionCount()) {
            // First step: the full list from ProviderHelper.getAllCurrencies, titled with the
            // exchange prompt and with no subtitle.
            case 0:
                list = (ArrayList<String>) ProviderHelper.getAllCurrencies();
                title = getString(R.string.selector_exchange);
                subtitle = "";
                break;
            case 1:
                // If the saved picks don't cover the steps the stack shows, the activity finishes
                // instead of reading past the end of the list.
                if (this.selected.size() < 1) {
                    finish();
                    return;
                }
                String exchange = this.selected.get(0);
                list = (ArrayList<String>) ProviderHelper.getSortedPairs(exchange);
                title = getString(R.string.selector_pair);
                // The subtitle shows the capitalized exchange followed by a bracket character, a
                // trail showing the step before.
                subtitle = CommonUtils.capitalize(exchange) + "   \u3009   ";
                break;
            case 2:
                if (this.selected.size() < 2) {
                    finish();
                    return;
                }

                exchange = this.selected.get(0);
                String pair = this.selected.get(1);

                Intent intent = new Intent();
                intent.putExtra("exchange", exchange);
                intent.putExtra("pair", pair);

                // The caller gets result code 10001 with the raw exchange and pair names as
                // extras.
                setResult(10001, intent);

                AnalyticsManager.getInstance().trackSelectorAdd(exchange, pair);

                finish();
                return;
        }

        // The search is cleared so the next list starts unfiltered; this text change also passes
        // through the debounce to the view model.
        this.binding.searchEdit.setText("");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adding to the back stack lets back pop the list, and it makes the stack depth count the
        // steps.
        transaction.addToBackStack(null);

        // replace swaps out the previous list, and the back stack keeps it so a pop brings it
        // back.
        transaction.replace(R.id.content, SelectorFragment.newInstance(list, title, subtitle));

        transaction.commit();
    }

    public static class SelectorFragment extends Fragment {

        private RecyclerBinding binding;
        private ArrayList<String> dataList;
        private String title;
        private String subtitle;
        private SelectorActivity activity;

        public static SelectorFragment newInstance(ArrayList<String> list, String title, String subtitle) {
            // Sorts the caller's list in place before it goes into the arguments, so items show in
            // natural String order.
            Collections.sort(list);

            Bundle args = new Bundle();
            args.putStringArrayList("data_list", list);
            args.putString("title", title);
            args.putString("subtitle", subtitle);

            SelectorFragment fragment = new SelectorFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The values are read from the arguments, which are kept when the fragment is
            // recreated.
            this.dataList = getArguments().getStringArrayList("data_list");
            this.title = getArguments().getString("title");
            this.subtitle = getArguments().getString("subtitle");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return DataBindingUtil.inflate(inflater, R.layout.fragment_selector, container, false).getRoot();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // findBinding returns the binding that onCreateView inflated for this root view.
            this.binding = DataBindingUtil.findBinding(view);

            this.activity = (SelectorActivity) getActivity();
            // The toolbar text is set each time this fragment's view is created, so popping back
            // to an earlier list also brings back its title and subtitle.
            this.activity.binding.toolbarTitleView.setText(this.title);
            this.activity.binding.toolbarSubtitleView.setText(this.subtitle);

            FilterAdapter adapter = new FilterAdapter<String>(R.layout.item_selector, this.dataList) {
                @Override
                protected void bindItem(View view, String s, int position) {
                    TextItemBinding binding = DataBindingUtil.findBinding(view);
                    // The label is upper-cased and shows underscores as slashes, e.g. "btc_usd"
                    // shows as "BTC/USD".
                    binding.label.setText(s.toUpperCase().replace("_", "/"));
                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Uses the raw item s, not the label, turning any slashes into
                                // underscores before it is stored as a pick.
                                String selected = s.replace("/", "_");
                                SelectorFragment.this.activity.addSelection(selected);
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            };

            this.binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
            this.binding.list.addItemDecoration(new DividerItemDecoration(getContext(), R.color.chart_split_line, 1));
            this.binding.list.setAdapter(adapter);

            // The view model is scoped to the activity, so this is the same instance the search
            // observer writes to. Setting it to "" makes a new list start unfiltered. Observing
            // with the fragment as owner ties updates to its lifecycle.
            MessageViewModel viewModel = ViewModelProviders.of(getActivity()).get(MessageViewModel.class);
            viewModel.getMessage().setValue("");
            viewModel.getMessage().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // A null search becomes "", which the filter treats as keep everything.
                    adapter.filter(TextUtils.isEmpty(s) ? "" : s);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Keeps the full item list and a filtered copy. getItemCount and getItems both report the
         * filtered copy, so only matching rows are shown.
         */
        abstract static class FilterAdapter<T> extends SimpleAdapter<T> {

            private List<T> filtered = new ArrayList<>();

            public FilterAdapter(int itemLayout, List<T> items) {
                super(itemLayout, items);

                // Starts with every item visible.
                this.filtered.addAll(this.items);
            }

            @Override
            public int getItemCount() {
                return this.filtered.size();
            }

            public void filter(String filter) {
                // Rebuilds from the full list on each call, keeping items whose toString holds the
                // filter as a case-insensitive substring. For example, "eth" keeps both "ETH_BTC"
                // and "btc_eth"; an empty filter keeps every item.
                this.filtered.clear();

                for (T item : this.items) {
                    if (!TextUtils.isEmpty(filter)) {
                        if (!item.toString().toLowerCase().contains(filter.toLowerCase())) {
                            continue;
                        }
                    }
                    this.filtered.add(item);
                }
            }

            @Override
            protected List<T> getItems() {
                return this.filtered;
            }
        }
    }

}
