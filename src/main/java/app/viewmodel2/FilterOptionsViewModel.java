/*
 * Builds the flat list of strings shown as search options, either from recent keywords or from the
 * three suggestion groups in an order picked by mode. items is replaced on each loadOptions or
 * getItemsForMode call, and addItems appends into whichever list is current, so one of those must
 * run first. Suggestion and key lookups go to the repository, whose errors feed errors.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;

import com.online.homify.model.ResultPage;
import com.online.homify.model.SearchGroups;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseViewModel;
import app.viewmodel.SessionManager;
import app.viewmodel.SuggestionsViewModel;

public class FilterOptionsViewModel extends BaseViewModel {

    private SuggestionsViewModel repository;
    private SessionManager userRepository;

    private List<String> items;
    private Integer selected = -1;
    private int mode = 0;

    public FilterOptionsViewModel(SuggestionsViewModel repository, SessionManager userRepository) {
        this.repository = repository;
        this.userRepository = userRepository;
        errors.addSource(this.repository.getErrorLiveData(), errors::setValue);
    }

    /**
     * Appends the text of each result in order and returns the shared items list; a null page or a
     * null results list adds nothing.
     */
    public List<String> addItems(ResultPage browse) {
        if (browse != null && browse.getResults() != null) {
            for (int i = 0; i < browse.getResults().size(); i++) {
                items.add(browse.getResults().get(i).getText());
            }
        }
        return items;
    }

    public List<String> loadOptions() {
        items = new ArrayList<>();
        items.addAll(userRepository.getRecentKeywords());
        return items;
    }

    public List<String> getItemsForMode() {
        items = new ArrayList<>();
        // Mode 0 orders photo, professional, magazine; mode 1 puts professional first; mode 2
        // gives magazine, photo, professional; any other mode returns an empty list. The current
        // summary value must be non-null for modes 0 to 2.
        switch (this.mode) {
            case 1:
                addItems(getSummary().getValue().getProfessional());
                addItems(getSummary().getValue().getPhoto());
                addItems(getSummary().getValue().getMagazine());
                break;
            case 2:
                addItems(getSummary().getValue().getMagazine());
                addItems(getSummary().getValue().getPhoto());
                addItems(getSummary().getValue().getProfessional());
                break;
            case 0:
                addItems(getSummary().getValue().getPhoto());
                addItems(getSummary().getValue().getProfessional());
                addItems(getSummary().getValue().getMagazine());
                break;
        }
        return items;
    }

    public LiveData<SearchGroups> getSummary() {
        return repository.getSuggestions();
    }



    public LiveData<SearchGroups> getSummaryByKey(String key) {
        return repository.fetchSuggestions(key);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
