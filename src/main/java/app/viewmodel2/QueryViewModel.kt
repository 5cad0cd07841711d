package app.viewmodel2

import app.base.BaseViewModel

/**
 * Holds a query string
 */

class QueryViewModel(val query: String? = null) : BaseViewModel<Any>()
