/*
 * Gson model for a response carrying an inquiry request id and its list of general questions,
 * mapped from snake_case keys.
 */
package com.online.homify.model

import com.google.gson.annotations.SerializedName

data class GeneralQuestionsResponse(@SerializedName("inquiry_request_id")
                                    var inquiryRequestId: Int,
                                    @SerializedName("general_questions")
                                    var questions: List<FreeConsultationQuestion>)
