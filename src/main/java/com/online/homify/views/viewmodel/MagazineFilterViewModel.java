/*
 * Tracks which style tag the user picked on a magazine filter screen and packs the choice into a
 * result Intent. Tags come from the first filter item stored in HomifyApp. selectTag and
 * clearSelection keep selectedTag and selectedPosition in step, and buildResultIntent puts both
 * under "tag_id" and "tag_position".
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.content.Intent;

import com.online.homify.app.HomifyApp;
import app.base.BaseViewModel;
import com.online.homify.model.FilterItem;
import com.online.homify.model.StyleItem;
import com.online.homify.repository.MagazineRepository;

import java.util.List;

public class MagazineFilterViewModel extends BaseViewModel {

    private String selectedTag;
    /**
     * -1 means no tag is selected; clearSelection restores it.
     */
    private Integer selectedPosition = -1;
    private List<StyleItem> tags;
    private MagazineRepository magazineRepository;
    private final LiveData<List<FilterItem>> magazines;

    public MagazineFilterViewModel(MagazineRepository magazineRepository) {
        this.magazineRepository = magazineRepository;
        magazines = magazineRepository.getFilterItems();
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(Integer position) {
        selectedPosition = position;
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    public List<StyleItem> getTags() {
        // When HomifyApp has no filter items, tags keeps its last value, which is null until a
        // list has been read.
        if (HomifyApp.getFilterItems() != null && !HomifyApp.getFilterItems().isEmpty()) {
            tags = HomifyApp.getFilterItems().get(0).getTags();
        }
        return tags;
    }

    public void selectTag(int position) {
        // position must be a valid index into getTags(); a null tag list throws here.
        selectedTag = getTags().get(position).getId();
        setSelectedPosition(position);
    }

    public void clearSelection() {
        selectedTag = null;
        setSelectedPosition(-1);
    }

    public Intent buildResultIntent() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("tag_id", selectedTag);
        // -1 is sent when nothing is selected.
        returnIntent.putExtra("tag_position", selectedPosition);
        return returnIntent;
    }

    public LiveData<List<FilterItem>> getMagazines() {
        return magazines;
    }
}
