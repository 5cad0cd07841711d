package app.viewmodel2

import app.network.ApiUrls

/**
 * The answers of one DIY question, original or translated; the same question id builds both URLs.
 */
class CommentListViewModel(questionId: Int) : TranslatableListLoader(ApiUrls.getQuestionAnswersUrl(questionId.toString()),
        ApiUrls.getQuestionAnswersTranslateUrl(questionId.toString()))
