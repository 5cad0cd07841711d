/*
 * Lets the user choose a place, either from suggestions loaded for the typed text or from the
 * device's last known location, and returns it as an activity result. Typed text goes to
 * viewModel.loadRecommendations, and the answer refills the suggestions list behind
 * DialingCodeAdapter. A tapped suggestion is looked up by its key with loadCategories to get
 * coordinates. The location button asks the fused location provider and names the spot with
 * Geocoder. Both paths end in finishWith, which sets RESULT_OK with "location", "latitude",
 * "longitude" and "countryCode" and finishes.
 */
package com.online.homify.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.DialingCodeAdapter;
import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.databinding.LocationSearchBinding;
import app.error.ErrorHandler;
import app.util.HelperFunctions;
import app.viewmodel2.ListingViewModel;

import com.google.android.gms.location.LocationServices;
import com.online.homify.R;
import com.online.homify.model.Attribute;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a place: one found by the text typed in the search field, or the device's own location.
 * The result (see LocationContract) holds "location", "latitude", "longitude" and "countryCode".
 * The view model is injected (LocationActivityInjector).
 */
public class LocationActivity extends BaseActivity<LocationSearchBinding> {

    /**
     * Public so it can be set from outside this class; createViewModel hands it to the base class
     * as it is.
     */
    public ListingViewModel viewModel;

    /**
     * The adapter is built on this list, and showSuggestions clears and refills this same instance
     * rather than assigning a new list.
     */
    private final List<Attribute> suggestions = new ArrayList<>();
    private final DialingCodeAdapter adapter = new DialingCodeAdapter(suggestions);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected BaseViewModel<?> createViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = binding.locationButton.toolbar;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        observeError(new ErrorHandler(this));

        binding.tagList.setLayoutManager(new LinearLayoutManager(this));
        // A tap passes the clicked Attribute to pickSuggestion; the position is not used.
        adapter.setOnItemClickListener((position, item) -> pickSuggestion(item));
        binding.tagList.setAdapter(adapter);
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces around the text are dropped, so text of only spaces clears the list
                // instead of starting a search.
                String text = s.toString().trim();
                if (text.isEmpty()) {
                    showSuggestions(null);
                } else {
                    // Each edit starts a new request whose answer may arrive late; the check below
                    // keeps a stale answer off the screen. For example, the answer for "Ber" is
                    // dropped if it arrives after "Berl" is typed.
                    viewModel.loadRecommendations(text).observe(LocationActivity.this, places -> {
                        // only the answer to the text still in the field is shown
                        if (binding.searchField.getText().toString().trim().equals(text)) {
                            showSuggestions(places);
                        }
                    });
                }
            }
        });
        // The confirm button uses the device's position instead of a suggestion.
        binding.confirmButton.setOnClickListener(v -> useDeviceLocation());
    }

    /**
     * A null list, as passed for empty text, leaves the suggestions empty.
     */
    private void showSuggestions(List<Attribute> places) {
        suggestions.clear();
        if (places != null) {
            suggestions.addAll(places);
        }
        adapter.notifyDataSetChanged();
    }

    /** Looks the place up for its coordinates, then returns it. */
    private void pickSuggestion(Attribute place) {
        // Without a key nothing can be looked up, so the tap is ignored.
        if (place.getKey() == null) {
            return;
        }
        viewModel.loadCategories(place.getKey()).observe(this, details -> {
            // The result is returned only when the details, their location and both coordinates
            // are all present; otherwise the screen stays open. A missing city falls back to the
            // suggestion's description.
            if (details != null && details.getLocation() != null
                    && details.getLocation().getLat() != null && details.getLocation().getLng() != null) {
                finishWith(details.getCity() != null ? details.getCity() : place.getDescription(),
                        details.getLocation().getLat(), details.getLocation().getLng(),
                        details.getCountryCode());
            }
        });
    }

    /** Returns the device's last known location, named by its city. */
    private void useDeviceLocation() {
        // When checkPlayServices returns false, no result is set.
        if (!checkPlayServices(true)) {
            return;
        }
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(this, location -> {
                    if (location == null) {
                        // There is no last known location, so the user is told and the screen
                        // stays open.
                        Toast.makeText(this, R.string.toast_get_location_fail, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Address address = null;
                    try {
                        // At most one result is asked for; a null or empty list leaves address
                        // null.
                        List<Address> found = new Geocoder(this, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            address = found.get(0);
                        }
                    } catch (IOException e) {
                        // no name for the place; its coordinates still go back
                    }
                    // With no address, the name and country code go back as null but the
                    // coordinates are kept. The country code is lower-cased in the default locale,
                    // e.g. "FR" becomes "fr".
                    finishWith(address != null ? HelperFunctions.getCityName(address) : null,
                            location.getLatitude(), location.getLongitude(),
                            address != null && address.getCountryCode() != null
                                    ? address.getCountryCode().toLowerCase(Locale.getDefault()) : null);
                })
                .addOnFailureListener(this, e ->
                        Toast.makeText(this, R.string.toast_get_location_fail, Toast.LENGTH_SHORT).show());
    }

    private void finishWith(String location, double latitude, double longitude, String countryCode) {
        Intent result = new Intent()
                .putExtra("location", location)
                .putExtra("latitude", latitude)
                .putExtra("longitude", longitude)
                .putExtra("countryCode", countryCode);
        // Within this screen, RESULT_OK is set only here, and the coordinate keys are lower-case.
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
