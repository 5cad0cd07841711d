/*
 * Shows the dialing codes in a searchable list and returns the tapped one to the caller. The view
 * model kept in navigator reaches the base class through createViewModel. Its items LiveData fills
 * the adapter, and each edit of the search field filters the adapter. refresh() starts the load
 * only after the observer is attached, so the first result is not missed.
 */
package com.online.homify.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DialingCodeAdapter2;
import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.error.ErrorHandler;
import app.viewmodel2.Navigator;

import com.online.homify.R;
import com.online.homify.model.CountryDialCode;

import java.util.ArrayList;

/**
 * Lists the countries' dialing codes, filtered by the text typed above the list; a tapped code
 * goes back under "currentDialingCode" (see DialingCodeContract). The view model is injected
 * (DialingCodeActivityInjector).
 */
public class DialingCodeActivity extends BaseActivity<ViewDataBinding>
        implements DialingCodeAdapter2.DialingCodeListener {

    /**
     * createViewModel returns this field unchanged and onCreate reads it directly, so it must hold
     * a view model before onCreate runs.
     */
    Navigator navigator;

    /**
     * Starts empty; updateItems replaces its items once the codes arrive, and it owns the filter
     * that the search text drives.
     */
    private final DialingCodeAdapter2 adapter = new DialingCodeAdapter2(new ArrayList<>());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialing_code;
    }

    @Override
    protected BaseViewModel<?> createViewModel() {
        return navigator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.dialing_code);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        observeError(new ErrorHandler(this));

        RecyclerView list = findViewById(R.id.tag_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter.setListener(this);
        list.setAdapter(adapter);
        EditText searchField = findViewById(R.id.edt_search);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed first, so " 49 " filters the same as "49".
                adapter.getFilter().filter(s.toString().trim());
            }
        });

        navigator.getItemsLiveData().observe(this, codes -> {
            // A null delivery is skipped, so the list keeps whatever it already shows.
            if (codes != null) {
                adapter.updateItems(codes);
                // a text typed before the codes came still filters them
                adapter.getFilter().filter(searchField.getText().toString().trim());
            }
        });
        // Runs after the observer above is registered; its results come back only through
        // getItemsLiveData.
        navigator.refresh();
    }

    @Override
    public void onDialingCodeClick(int position, CountryDialCode dialingCode) {
        // Only the code's dialing-code value goes back, not the list position or the whole entry.
        setResult(Activity.RESULT_OK, new Intent().putExtra("currentDialingCode", dialingCode.getDialingCode()));
        finish();
    }
}
