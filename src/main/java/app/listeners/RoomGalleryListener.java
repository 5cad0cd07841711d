package app.listeners;

/**
 * Host of the room gallery pager: paging is turned off while a photo is zoomed.
 */
public interface RoomGalleryListener {
    /**
     * false while a photo is zoomed, so swipes pan the photo instead of paging.
     */
    void setScrollEnabled(boolean enabled);
}
