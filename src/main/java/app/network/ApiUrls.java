/*
 * Builds relative REST paths by joining an id into a fixed pattern, so project 42 gives
 * projects/42/comments. Ids are concatenated without encoding, and with no leading slash the paths
 * resolve under the base URL's path when passed to a Retrofit @Url.
 */
package app.network;

public abstract class ApiUrls {
    public static String getProjectCommentsUrl(String projectId) {
        return "projects/" + projectId + "/comments";
    }

    public static String getProjectCommentsTranslateUrl(String projectId) {
        return "projects/" + projectId + "/comments/translate";
    }

    public static String getQuestionAnswersUrl(String questionId) {
        return "questions/" + questionId + "/answers";
    }

    public static String getQuestionAnswersTranslateUrl(String questionId) {
        return "questions/" + questionId + "/answers/translate";
    }

    public static String getProjectUrl(String projectId) {
        return "projects/" + projectId;
    }

    public static String getProjectUserLikesUrl(String projectId) {
        return "projects/" + projectId + "/userlikes";
    }

    /** The projects of one professional, on the main API. */
    public static String getProfessionalProjects(String professionalId) {
        return "professionals/" + professionalId + "/projects";
    }
}
