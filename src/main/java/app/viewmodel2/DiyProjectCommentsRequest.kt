/*
 * Loads a project's comments by giving TranslatableListLoader the plain and translation URLs built
 * from the project id.
 */
package app.viewmodel2

import app.network.ApiUrls

class DiyProjectCommentsRequest(projectId: Int) : TranslatableListLoader(ApiUrls.getProjectCommentsUrl(projectId.toString()),
        ApiUrls.getProjectCommentsTranslateUrl(projectId.toString()))
