/*
 * Describes an image upload's state as a ResultStatus with an optional payload, built only through
 * the companion's factories since the constructor is private.
 */
package com.online.homify.model

import app.browse.ResultStatus
import com.online.homify.api.HomifyException
import java.io.Serializable

data class ImageUploadingServiceStatus private constructor(
        val state: ResultStatus,
        val payload: Any? = null
) : Serializable {
    companion object {
        /**
         * Payload-free states reuse one shared instance each, while error, errorMessage and
         * progressing build a new one. Their Any? payload is a HomifyException or a String, so
         * readers must check its type.
         */
        private val processingState = ImageUploadingServiceStatus(ResultStatus.PROCESSING)
        private val successState = ImageUploadingServiceStatus(ResultStatus.SUCCESS)
        private val uploadedState = ImageUploadingServiceStatus(ResultStatus.UPLOADED)
        fun error(error: HomifyException) = ImageUploadingServiceStatus(ResultStatus.ERROR, error)
        fun errorMessage(error: String) = ImageUploadingServiceStatus(ResultStatus.ERROR, error)
        fun success() = successState
        fun processing() = processingState
        fun uploaded() = uploadedState
        fun progressing(progress: String) = ImageUploadingServiceStatus(ResultStatus.PROGRESSING, progress)
    }
}
