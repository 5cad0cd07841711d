package com.online.homify.interfaces;

import com.online.homify.model.Project;

/**
 * Host that attaches the project the user picked (e.g. to a message).
 */
public interface Attachable {
    /**
     * The host decides what attaching means, for example showing the project's photos.
     */
    void onProjectSelected(Project project);
}
