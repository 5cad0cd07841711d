/*
 * Gson target for a reply naming a parent message and professional by id, plus suggested
 * professionals.
 */
package com.online.homify.model

import com.google.gson.annotations.SerializedName

data class ProfessionalSuggestionsResponse(
    @SerializedName("parentMessageId") val parentMessageId: Int,
    @SerializedName("parentProfessionalId") val parentProfessionalId: Int,
    @SerializedName("suggestedProfessionals") val suggestedProfessionals: List<Professional>
)
