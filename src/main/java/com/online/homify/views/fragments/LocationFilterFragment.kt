/*
 * Lets the user choose a place and a search radius, and reports each change to a
 * LocationFilterCallback taken from the parent fragment or the activity. Starting values come from
 * the fragment arguments and go into a LocationFilterViewModel built by a custom factory. A place
 * comes from an activity-result contract, from the device's last known location through Play
 * services, or from a reset. A seek bar sets the radius. Both the seek bar listener and the
 * observer of the view model's city live data send the callback the same set of values.
 */
package com.online.homify.views.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.browse.LocationResult
import app.contracts.FilterLocationContract
import app.viewmodel2.LocationFilterViewModel
import app.callbacks.LocationFilterCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.online.homify.R
import com.online.homify.app.HomifyApp
import app.databinding.SeekBarDialogBinding
import logging.AppLogger

class LocationFilterFragment : Fragment() {

    private var permissionLauncher: ActivityResultLauncher<Unit>? = null

    /**
     * The factory reads the arguments when the view model is first used. Latitude, longitude and
     * radius are stored as serializable values, so a missing value comes back as null.
     */
    private val viewModel: LocationFilterViewModel by createViewModelLazy(LocationFilterViewModel::class, { viewModelStore }, {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val arguments = this@LocationFilterFragment.arguments
                val city = arguments?.getString(LocationFilterFragment.ARG_LOCATION)
                val countryCode = arguments?.getString(LocationFilterFragment.ARG_COUNTY_CODE)
                val latitude = (this@LocationFilterFragment.arguments?.getSerializable(LocationFilterFragment.ARG_LATITUDE)) as Double?
                val longitude = (this@LocationFilterFragment.arguments?.getSerializable(LocationFilterFragment.ARG_LONGITUDE)) as Double?
                val radius = (this@LocationFilterFragment.arguments?.getSerializable(LocationFilterFragment.ARG_RADIUS)) as Int?
                val defaultRadius = this@LocationFilterFragment.arguments?.getInt(LocationFilterFragment.ARG_DEFAULT_RADIUS) ?: 100
                // The fragment's context is null before attach, so the application context is used
                // in that case.
                return LocationFilterViewModel((context
                        ?: HomifyApp.appContext())!!, city, countryCode, latitude, longitude, radius, defaultRadius) as T
            }
        }
    })

    private lateinit var dataBinding: SeekBarDialogBinding
    private lateinit var callback: LocationFilterCallback
    private var fusedLocationClient: FusedLocationProviderClient? = null

    companion object {

        private const val PLAY_SERVICE_RESOLUTION_REQUEST_CODE = 10010

        private const val ARG_LOCATION = "argLocation"
        private const val ARG_COUNTY_CODE = "argCountryCode"
        private const val ARG_LATITUDE = "argLatitude"
        private const val ARG_LONGITUDE = "argLongitude"
        private const val ARG_RADIUS = "argRadius"
        private const val ARG_DEFAULT_RADIUS = "argDefaultRadius"


        /**
         * Stores the nullable numbers with putSerializable because putDouble and putInt cannot
         * hold null, and the view model factory reads them back with casts.
         */
        fun newInstance(location: String?,
                        countryCode: String?,
                        latitude: Double?,
                        longitude: Double?,
                        radius: Int?,
                        defaultRadius: Int = 100): LocationFilterFragment {

            val args = Bundle()
            args.putString(ARG_LOCATION, location)
            args.putString(ARG_COUNTY_CODE, countryCode)
            args.putSerializable(ARG_LATITUDE, latitude)
            args.putSerializable(ARG_LONGITUDE, longitude)
            args.putSerializable(ARG_RADIUS, radius)
            args.putInt(ARG_DEFAULT_RADIUS, defaultRadius)
            val fragment = LocationFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns true only when Play services report SUCCESS. If the user can fix the problem, it
     * shows the system dialog, whose result comes back to onActivityResult under
     * PLAY_SERVICE_RESOLUTION_REQUEST_CODE. Either way it returns false until a later check
     * succeeds.
     */
    private fun checkPlayServices(): Boolean {
        val api = GoogleApiAvailability.getInstance()
        val code = api.isGooglePlayServicesAvailable(requireContext())
        if (code != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(code)) {
                val dialog = api.getErrorDialog(requireActivity(), code, PLAY_SERVICE_RESOLUTION_REQUEST_CODE)
                dialog?.show()
            } else {
                AppLogger.tag("LocationFilterFragment").warn("This device has no Google Play or something")
            }
            return false
        }
        return true
    }

    /**
     * A null result leaves the view model as it is. checkCityChange gets the new name before
     * cityLiveData changes, and setting the live data then triggers the observer in onCreateView,
     * which notifies the callback.
     */
    private fun onLocationResult(result: LocationResult?) {
        result?.apply {
            viewModel.latitude = this.latitude
            viewModel.longitude = this.longitude
            viewModel.city = this.countryCode
            val name = this.location
            viewModel.checkCityChange(name)
            viewModel.cityLiveData.value = name
        }
    }

    private fun onClick(view: View) {
        when (view.id) {
            // All three views open the same location picker. The launcher is registered in
            // onAttach, so it exists whenever the view can be clicked.
            R.id.et_location, R.id.iv_search, R.id.v_outer -> {
                permissionLauncher?.apply {
                    launch(Unit)
                }
            }
            R.id.iv_my_location -> {
                if (activity != null) {
                    // fusedLocationClient stays null when Play services were unavailable, so the
                    // tap then does nothing. A null last location, such as when the device has no
                    // recent fix, is also ignored.
                    fusedLocationClient?.lastLocation
                            ?.addOnSuccessListener(
                                    requireActivity(),
                                    OnSuccessListener { location: Location? ->
                                        location?.run {
                                            viewModel.updateLocation(this)
                                        }
                                    }
                            )
                            ?.addOnFailureListener(
                                    requireActivity(),
                                    OnFailureListener { showLocationError(it) }
                            )
                }
            }
            R.id.btn_clear -> {
                viewModel.resetLocation()
            }
        }
    }

    private fun showLocationError(it: Exception) {
        Toast.makeText(HomifyApp.appContext(), R.string.toast_get_location_fail, Toast.LENGTH_SHORT)
                .show()
    }

    private fun onRootClick(view: View?) {
        onClick(view!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs after the Play services resolution dialog. On success the client is created here,
        // because onCreate could not create it.
        if (requestCode == PLAY_SERVICE_RESOLUTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (checkPlayServices() && activity != null) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            } else {
                viewModel.isInitialized
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {

        // registerForActivityResult has to be called before the fragment reaches the CREATED
        // state, so onAttach is a valid place for it. The result goes to onLocationResult.
        permissionLauncher = registerForActivityResult(FilterLocationContract(), this::onLocationResult)

        super.onAttach(context)

        // A parent fragment that implements the callback wins over the activity. If neither
        // implements it, attaching fails at once, so later code can use callback without checking
        // it.
        callback = if (parentFragment != null && parentFragment is LocationFilterCallback) {
            parentFragment as LocationFilterCallback
        } else if (context is LocationFilterCallback) {
            context
        } else {
            throw IllegalAccessError("parent fragment or activity must implement LocationFilterCallback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the location client only when Play services are ready. Otherwise the resolution
        // dialog, if one exists, was shown by checkPlayServices.
        if (checkPlayServices() && activity != null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        } else {
            viewModel.isInitialized
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        this.dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_location_filter, container, false)
        this.dataBinding.viewModel = viewModel
        // All clickable views in the layout send their clicks to onClick through this one handler.
        this.dataBinding.clickHandler = View.OnClickListener { onRootClick(it) }

        this.dataBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user count, so setting the progress from code does not send
                // the callback again.
                if (fromUser) {
                    // each seek bar step adds 5 to the radius
                    viewModel.maxResults = progress * 5
                    // The last flag is true only when the shown name differs from the default city
                    // and a radius is set. For example, a radius of 20 with the default city still
                    // gives false.
                    callback.onLocationSelected(viewModel.city, (viewModel.cityLiveData.value
                            ?: viewModel.getDefaultCity())!!, viewModel.latitude,
                            viewModel.longitude, viewModel.maxResults, viewModel.getDefaultCity() != viewModel.cityLiveData.value
                            && viewModel.maxResults != null)
                    viewModel.notifyChange()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        // Called for each new city value, and also once when the view starts observing if the live
        // data already has a value, so the callback gets the starting location as well.
        viewModel.cityLiveData.observe(viewLifecycleOwner, Observer {
            callback.onLocationSelected(viewModel.city, it!!, viewModel.latitude, viewModel.longitude,
                    viewModel.maxResults, viewModel.getDefaultCity() != viewModel.cityLiveData.value
                    && viewModel.maxResults != null)
            viewModel.notifyChange()
        })

        return dataBinding.root
    }

    /**
     * Lets the host clear the location from outside through the same reset as the clear button.
     */
    fun clearFilters() {
        viewModel.resetLocation()
    }

}
