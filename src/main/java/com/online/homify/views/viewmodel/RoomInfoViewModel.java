/*
 * Fills a room detail screen from the room cached on HomifyApp. The constructor creates all
 * display LiveData and seeds roomItem. loadRoom then derives the subtitle, description and author
 * fields, and showRoom sets the main image and title. The subtitle needs the cached room filters:
 * when they exist, names are looked up at once. Otherwise categories are fetched and cached, and
 * the subtitle is set by the mapping in loadRoomDetails.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.text.Html;
import android.text.TextUtils;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import app.base.BaseViewModel;
import com.online.homify.model.FilterItem;
import com.online.homify.model.LocationInfo;
import com.online.homify.model.RoomItem;
import com.online.homify.repository.RoomInfoRepository;
import com.online.homify.repository.RoomRepository;

import java.util.List;

public class RoomInfoViewModel extends BaseViewModel {
    public MutableLiveData<Integer> placeholderImage;
    public MutableLiveData<String> roomTitle, roomSubtitle, roomDescription, roomHeading;
    public MutableLiveData<LocationInfo> roomImage;
    public MutableLiveData<Boolean> hasSubtitle, hasDescription;
    public MutableLiveData<LocationInfo> roomImageSecondary;
    private MutableLiveData<RoomItem> roomItem = new MutableLiveData<>();
    private RoomRepository roomRepository;
    private RoomInfoRepository roomInfoRepository;

    public RoomInfoViewModel(RoomRepository roomRepository, RoomInfoRepository roomInfoRepository) {
        this.roomItem = new MutableLiveData();
        this.roomImage = new MutableLiveData();
        this.roomImageSecondary = new MutableLiveData();
        this.placeholderImage = new MutableLiveData();
        this.roomTitle = new MutableLiveData();
        this.roomSubtitle = new MutableLiveData();
        this.roomDescription = new MutableLiveData();
        this.roomHeading = new MutableLiveData();
        this.hasSubtitle = new MutableLiveData();
        this.hasDescription = new MutableLiveData();

        this.roomRepository = roomRepository;
        this.roomInfoRepository = roomInfoRepository;

        // The cached room is handed to roomItem's b here, so loadRoom reads whichever room was
        // cached when this instance was built.
        this.roomItem.b(HomifyApp.getTemporaryRoom());
    }

    public MutableLiveData<RoomItem> getRoomItem() {
        return this.roomItem;
    }

    public void loadRoom() {
        RoomItem result = this.getRoomItem().getValue();

        // With no room, loadRoom leaves every field untouched.
        if (result != null) {
            if (HomifyApp.getRoomFilters() != null) {
                String parentRoomName = HomifyApp.getRoomCategoryName(String.valueOf(result.getCategoryId()));
                String parentStyleName = HomifyApp.getRoomStyleName(String.valueOf(result.getStyleId()));

                if (this.roomSubtitle != null) {
                    // Example: the names "Kitchen" and "Modern" use the two-name string, while
                    // only "Modern" uses the single-name string with it. When both are empty no
                    // subtitle text is given, yet hasSubtitle still receives true.
                    if (!TextUtils.isEmpty(parentRoomName) && !TextUtils.isEmpty(parentStyleName)) {
                        this.roomSubtitle.b(roomInfoRepository.getString(R.string.room_category_and_style, parentRoomName, parentStyleName));
                    } else {
                        if (!TextUtils.isEmpty(parentStyleName)) {
                            this.roomSubtitle.b(roomInfoRepository.getString(R.string.room_category_or_style, parentStyleName));
                        } else if (!TextUtils.isEmpty(parentRoomName)) {
                            this.roomSubtitle.b(roomInfoRepository.getString(R.string.room_category_or_style, parentRoomName));
                        }
                    }
                    this.hasSubtitle.b(true);
                }
            } else {
                // The returned LiveData is observed here until its first value so its mapping
                // runs.
                final LiveData<List<FilterItem>> details = loadRoomDetails(result);
                // observeForever needs no lifecycle owner, which this ViewModel does not have.
                // Removing the observer inside onChanged detaches it after that first value.
                details.observeForever(new Observer<List<FilterItem>>() {
                    @Override
                    public void onChanged(List<FilterItem> filterItems) {
                        details.removeObserver(this);
                    }
                });
            }

            if (!TextUtils.isEmpty(result.getDescription())) {
                if (this.roomDescription != null) {
                    // Html.fromHtml turns the stored HTML description into plain text before it is
                    // shown.
                    this.roomDescription.b(Html.fromHtml(result.getDescription()).toString());
                    this.hasDescription.b(true);
                }
            }

            if (result.getAuthor() != null) {
                if (this.roomHeading != null) {
                    this.roomHeading.b(result.getAuthor().getName());
                }
                // Both the heading name and the secondary image come from the author.
                this.roomImageSecondary.b(result.getAuthor().getImage());
            }
        }
    }

    /**
     * A null room, or a room without an image, gets the placeholder drawable instead; the title is
     * set only when it is non-empty.
     */
    public void showRoom(RoomItem result) {
        if (this.roomImage != null) {
            if (result != null && result.getImage() != null) {
                this.roomImage.b(result.getImage());
            } else {
                placeholderImage.b(R.drawable.professional_thumbnail_placeholder);
            }
        }

        if (this.roomTitle != null && result != null && !TextUtils.isEmpty(result.getTitle()))
            this.roomTitle.b(result.getTitle());
    }


    private LiveData<List<FilterItem>> loadRoomDetails(final RoomItem room) {
        return Transformations.map(roomRepository.getCategories(),
                new android.arch.core.util.Function<List<FilterItem>, List<FilterItem>>() {
                    @Override
                    public List<FilterItem> apply(List<FilterItem> result) {
                        // Caching the fetched categories lets later loadRoom calls take the direct
                        // lookup branch instead of fetching again.
                        HomifyApp.setRoomFilters(result);

                        String parentRoomName = HomifyApp.getRoomCategoryName(String.valueOf(room.getCategoryId()));
                        String parentStyleName = HomifyApp.getRoomStyleName(String.valueOf(room.getStyleId()));

                        if (RoomInfoViewModel.this.roomSubtitle != null) {
                            // %1s and %2s are minimum widths, not positions, so the names fill in
                            // order: "Kitchen" and "Modern" give "Kitchen • Modern". Unlike
                            // loadRoom, this always uses both names, even when one is empty.
                            String headingStyle = "%1s \u2022 %2s";
                            RoomInfoViewModel.this.roomSubtitle.b(String.format(headingStyle, parentRoomName, parentStyleName));
                            RoomInfoViewModel.this.hasSubtitle.b(true);
                        }
                        return result;
                    }
                });
    }
}
