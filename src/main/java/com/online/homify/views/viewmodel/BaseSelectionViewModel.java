/*
 * Holds list-selection state for a view. loadPage marks a request as in flight and asks the
 * repository for a page. getItems wraps the repository's item stream so that each result clears
 * that mark and records whether the page came back empty. The requesting and empty flags are plain
 * fields shared by these two paths.
 */
package com.online.homify.views.viewmodel;

import android.arch.a.c.a;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.n;
import android.arch.lifecycle.s;

import app.base.BaseViewModel;
import com.online.homify.e.FilterOption;
import com.online.homify.e.SelectionItem;
import com.online.homify.f.SelectionRepository;

import java.util.List;

public class BaseSelectionViewModel extends BaseViewModel {
    public n<Boolean> loading;
    public n<List<SelectionItem>> items;
    public n<List<FilterOption>> selectedItems;
    public boolean empty = false;
    /**
     * Set true by loadPage and set back to false only inside the getItems mapping.
     */
    public boolean requesting;

    protected SelectionRepository repository;

    public BaseSelectionViewModel(SelectionRepository repository) {
        loading = new n<>();
        items = new n<>();
        selectedItems = new n<>();

        this.repository = repository;
    }

    /**
     * page and param go to the repository unchanged, and the loaded items come back through
     * getItems, not as a return value.
     */
    public void loadPage(int page, String param){
        requesting = true ;
        repository.loadPage(page,param);
    }


    public LiveData<List<SelectionItem>> getItems(){
        // Maps the repository results, updating the loading/empty state on each emission
        return  s.a(repository.getItems(), new a<List<SelectionItem>, List<SelectionItem>>() {
            @Override
            public List<SelectionItem> a(List<SelectionItem> input) {
                loading.b(false);
                // An empty page sets empty but leaves items holding the previous list; a non-empty
                // one resets it.
                if (input.isEmpty()){
                    empty = true;
                }else {
                    empty = false;
                    items.b(input);
                }
                // Cleared for both empty and non-empty pages, after the empty flag is decided.
                requesting = false;
                return input;
            }
        });

    }

}
