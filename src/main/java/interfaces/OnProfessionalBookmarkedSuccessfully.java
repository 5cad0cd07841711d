package interfaces;

/**
 * Host told when a professional of one of its lists was bookmarked.
 */
public interface OnProfessionalBookmarkedSuccessfully {
    /**
     * Called after the bookmark is saved, with that professional's id.
     */
    void onProfessionalBookmarked(String professionalId);
}
