package listeners;

/**
 * Actions of a project's page: its professional's profile, its location and a message to the
 * professional.
 */
public interface ProjectActionListener {
    /**
     * Each action is called from its button on the project page, with no arguments.
     */
    void openProfessionalProfile();

    void openLocation();

    void openMessages();
}
