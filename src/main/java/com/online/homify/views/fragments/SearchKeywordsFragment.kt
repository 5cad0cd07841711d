/*
 * Shows keyword suggestions in a list and passes the tapped keyword to a SearchCallback, taken
 * from the parent fragment or else the host activity. The view model is built with the category
 * stored by newInstance. Search terms sent through updateSearchTerm go to that view model, and its
 * suggestions LiveData refills the adapter while the view exists. A tap uses callback, so onAttach
 * must have run before any tap.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.adapter.KeywordAdapter
import app.databinding.SimpleListBinding
import app.viewmodel2.SearchViewModel2
import interfaces.SearchCallback
import com.online.homify.R
import com.online.homify.app.HomifyApp

class SearchKeywordsFragment: Fragment() {
  private lateinit var dataBinding: SimpleListBinding
  private lateinit var callback: SearchCallback

  companion object {
    @JvmStatic
    fun newInstance(apiCategoryType: String): SearchKeywordsFragment {
      val args = Bundle()
      // A String is Serializable, so getString with the same key in the view model factory reads
      // it back.
      args.putSerializable("argApiCategoryType", apiCategoryType)
      return SearchKeywordsFragment().apply { arguments = args }
    }
  }

  /**
   * The factory runs on first access. If no category argument was stored, the view model gets
   * "photo". If the fragment is not attached, it gets the application context.
   */
  private  val viewModel: SearchViewModel2 by viewModels {
    object: ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>) : T {
        val apiCategoryType = arguments?.getString("argApiCategoryType")
        return SearchViewModel2(context ?: HomifyApp.appContext(), apiCategoryType
            ?: "photo") as T
      }
    }
  }
  /**
   * The adapter is lazy so the click lambda can refer to keywordAdapter itself. If getKeyword
   * yields null, no callback is made, but count is still increased.
   */
  private val keywordAdapter: KeywordAdapter by lazy {
    KeywordAdapter { position ->
      keywordAdapter.getKeyword(position)?.let{ keyword ->
        callback.onSearchSubmitted(keyword)
      }
      viewModel.count ++
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The parent fragment is checked first, so it wins when both the parent and the activity
    // implement SearchCallback.
    callback = when {
      parentFragment is SearchCallback -> parentFragment as SearchCallback
      context is SearchCallback -> context
      else -> throw IllegalAccessError("parent fragment or activity must implement OnSearchKeywordSuggestionSelectedListener")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_keywords_suggestion,
        container, false)
    dataBinding.viewModelItems = viewModel
    dataBinding.recyclerView.adapter = keywordAdapter
    // Observing with viewLifecycleOwner ties the observer to this view. When the view is
    // recreated, the old observer goes away instead of being stacked with the new one.
    viewModel.getSuggestions().observe(viewLifecycleOwner) { words ->
      keywordAdapter.setItems(words)
    }
    return dataBinding.root
  }

  fun updateSearchTerm(searchTerm: String) {
    viewModel.search(searchTerm)
  }
}
