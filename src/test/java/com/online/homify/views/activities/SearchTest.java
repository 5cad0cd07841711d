/*
 * Tests search from home: suggestions while typing, results by section after submitting, recent
 * searches on reopening, a term submitted from home, and an empty search. openSearch taps home's
 * toolbar, checks that the started intent targets SearchActivity, and opens it.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.online.homify.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.fragments.SearchSuggestionsFragment;
import backend.BackendStandIn;
import testing.Screens;

/** Search, from home's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private HomeActivity home;

    @Before
    public void startHome() {
        BackendStandIn.start();
        // Home is built directly and given 300 ms to load before each test.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.settle(300);
        Screens.started();
    }

    private Activity openSearch() {
        home.onToolbarClick();
        Intent search = Screens.awaitStarted(1).get(0);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        return Screens.open(search).get();
    }

    @Test
    public void aTypedTermShowsSuggestionsThenResultsBySectionAndIsRemembered() {
        Activity search = openSearch();
        View screen = search.getWindow().getDecorView();
        EditText input = search.findViewById(R.id.search_input);
        input.setText("brick");
        // Typing alone shows suggestions, such as this room title.
        Screens.awaitText(screen, "Warehouse hallway with brick arches");

        // The search key submits the term, and the results come grouped under Rooms and
        // Professionals.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.awaitText(screen, "Rooms");
        Screens.awaitText(screen, "Professionals");
        Screens.awaitText(screen, "Northern Build Architects");
        // Finishing this screen lets the next openSearch start a new one, which must show the
        // remembered term.
        search.finish();

        // the next search opens on the recent searches, not on the last suggestions
        View again = openSearch().getWindow().getDecorView();
        Screens.awaitText(again, "Recent searches");
        Screens.awaitText(again, "brick");
        assertFalse(Screens.texts(again).contains("Warehouse hallway with brick arches"));
    }

    @Test
    public void aTermSubmittedOnHomeIsSearchedAndAnEmptyOneIsNot() {
        // Submitting from home starts search already on results, here in the Magazines section.
        home.onSearchSubmitted("summer");
        Activity search = Screens.open(Screens.awaitStarted(1).get(0)).get();
        View screen = search.getWindow().getDecorView();
        Screens.awaitText(screen, "Magazines");
        Screens.awaitText(screen, "Patios for hot summers");
        search.finish();

        // the search key on an empty field starts no search
        Activity empty = openSearch();
        ((EditText) empty.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(300);
        // After the empty submit, the suggestions fragment still fills the container, so no
        // results fragment replaced it.
        assertTrue(((androidx.fragment.app.FragmentActivity) empty).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof SearchSuggestionsFragment);
    }
}
