/*
 * Exposes the default country stream from HomifyApi.observeDefault unchanged.
 */
package app.viewmodel

import app.base.ErrorHandler
import com.online.homify.api.HomifyApi

class CountryListViewModel : ErrorHandler() {
    fun getCountries() = HomifyApi.observeDefault()
}
