package com.online.homify.model

/**
 * Mutable answer state for one question. userAnswers is a set, so selecting the same answer twice
 * counts only once.
 */
data class FreeConsultationUserAnswer(val questionId: Int,
                                      val isMandatory: Boolean,
                                      val questionType: String,
                                      val questionText: String,
                                      val questionShortText: String,
                                      var isExpandable: Boolean = false,
                                      val userAnswers: HashSet<String> = HashSet(),
                                      var userInput: String? = null,
                                      var shouldHaveText: Boolean = false, // answer is given as text in userInput
                                      var shouldAnimate: Boolean = false) {
    // text questions need a non-empty userInput, the others at least one selected answer
    fun isAnswered(): Boolean = if (shouldHaveText) {
        // An empty string counts as unanswered, just like null, while whitespace-only input counts
        // as answered.
        !userInput.isNullOrEmpty()
    } else userAnswers.isNotEmpty()
}
