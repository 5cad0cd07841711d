/*
 * Lets the user choose a place for a filter, either from suggestions loaded as they type or from
 * the device's last known location, and returns it as an activity result. Typed text goes to
 * listingViewModel.loadRecommendations, and its answer fills SuggestionsAdapter. A tapped
 * suggestion is looked up by its key through loadCategories to get coordinates. The location
 * button instead asks the fused location provider, then names the spot with Geocoder. Both paths
 * end in finishWith, which sets RESULT_OK with "location", "LATITUDE", "LONGITUDE" and
 * "countryCode" and closes the screen.
 */
package com.online.homify.views.activities

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.databinding.LocationSearchBinding
import app.error.ErrorHandler
import app.util.HelperFunctions
import app.viewmodel.SearchViewModel
import app.viewmodel2.ListingViewModel
import com.google.android.gms.location.LocationServices
import com.online.homify.R
import com.online.homify.model.Attribute
import java.io.IOException
import java.util.Locale

/**
 * Picks the place a filter searches around: a place found by name, or the device's own location.
 * The result (see FilterLocationContract) holds "location", "LATITUDE", "LONGITUDE" and
 * "countryCode".
 */
class FilterLocationActivity : BaseActivity<LocationSearchBinding>() {

    /**
     * Built through a local factory because ListingViewModel is constructed with a
     * SearchViewModel, which is given the application context, not this activity.
     */
    private val listingViewModel: ListingViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ListingViewModel(SearchViewModel().also { it.context = applicationContext }) as T
        }
    }

    /**
     * Created with the activity; each tap on a row passes that row's Attribute to pickSuggestion.
     */
    private val suggestionsAdapter = SuggestionsAdapter { pickSuggestion(it) }

    override fun getLayoutId() = R.layout.activity_location

    override fun createViewModel() = listingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.locationButton.toolbar)
        setSupportActionBar(binding.locationButton.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        observeError(ErrorHandler(this))

        binding.tagList.layoutManager = LinearLayoutManager(this)
        binding.tagList.adapter = suggestionsAdapter
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty text, and surrounding spaces are dropped, so
                // text of only spaces clears the list instead of starting a search.
                val text = s?.toString()?.trim() ?: ""
                if (text.isEmpty()) {
                    suggestionsAdapter.setItems(emptyList())
                } else {
                    // Each non-empty edit starts its own request, and answers can arrive out of
                    // order. For example, the answer for "Ber" can arrive after "Berl" is typed;
                    // the check below drops it because the field no longer holds "Ber".
                    listingViewModel.loadRecommendations(text).observe(this@FilterLocationActivity) {
                        // only the answer to the text still in the field is shown
                        if (binding.searchField.text.toString().trim() == text) suggestionsAdapter.setItems(it)
                    }
                }
            }
        })
        // The confirm button skips the suggestions and uses the device's position.
        binding.confirmButton.setOnClickListener { useDeviceLocation() }
    }

    /** Looks the place up for its coordinates, then returns it. */
    private fun pickSuggestion(place: Attribute) {
        // A suggestion without a key cannot be looked up, so tapping it does nothing.
        val key = place.key ?: return
        listingViewModel.loadCategories(key).observe(this) { details ->
            val coordinates = details?.location
            // Details missing either coordinate leave the screen open so the user can pick again.
            // A missing city falls back to the suggestion's own description.
            if (coordinates?.lat != null && coordinates.lng != null) {
                finishWith(details.city ?: place.description, coordinates.lat, coordinates.lng,
                    details.countryCode)
            }
        }
    }

    /** Returns the device's last known location, named by its city. */
    private fun useDeviceLocation() {
        // When checkPlayServices returns false, the tap ends here without any result.
        if (!checkPlayServices(true)) return
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnSuccessListener(this) { location ->
                if (location == null) {
                    // The provider can answer with no last known location; the user is told and
                    // the screen stays open.
                    Toast.makeText(this, R.string.toast_get_location_fail, Toast.LENGTH_SHORT).show()
                    return@addOnSuccessListener
                }
                // Naming is best effort: an IOException or an empty list from the geocoder gives a
                // null address.
                val address = try {
                    Geocoder(this, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                } catch (e: IOException) {
                    null
                }
                // With no address, the name and country code go back as null but the coordinates
                // are kept. The country code is lower-cased with the default locale, e.g. "DE"
                // becomes "de".
                finishWith(address?.let { HelperFunctions.getCityName(it) }, location.latitude,
                    location.longitude, address?.countryCode?.lowercase(Locale.getDefault()))
            }
            .addOnFailureListener(this) {
                Toast.makeText(this, R.string.toast_get_location_fail, Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * The coordinate keys here are upper-case, so callers must read exactly "LATITUDE" and
     * "LONGITUDE".
     */
    private fun finishWith(location: String?, latitude: Double, longitude: Double, countryCode: String?) {
        val result = Intent()
            .putExtra("location", location)
            .putExtra("LATITUDE", latitude)
            .putExtra("LONGITUDE", longitude)
            .putExtra("countryCode", countryCode)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /** The places found for the typed text; a tap picks one. */
    private class SuggestionsAdapter(private val onPicked: (Attribute) -> Unit) :
        RecyclerView.Adapter<SuggestionsAdapter.Holder>() {

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        private var items: List<Attribute> = emptyList()

        /**
         * A null list is treated as empty, and the whole list is redrawn on each call.
         */
        fun setItems(newItems: List<Attribute>?) {
            items = newItems ?: emptyList()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            val holder = Holder(view)
            // The listener is set once per holder and reads the position at click time. getOrNull
            // skips a click whose position is no longer valid, such as NO_POSITION (-1) or an
            // index past a list that has just shrunk.
            view.setOnClickListener {
                items.getOrNull(holder.bindingAdapterPosition)?.let(onPicked)
            }
            return holder
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = items[position].description
        }

        override fun getItemCount() = items.size
    }
}
