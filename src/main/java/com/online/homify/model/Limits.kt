/*
 * Holds upload size limits, each a number with a unit, with defaults of 20 MB per file and 1500 MB
 * per request. LimitsParser builds them from an UploadResponse. It treats that response's size
 * fields as text such as "20MB" and splits the digits from the letters.
 */
package com.online.homify.model

data class Limits(
    val maxFileSize: Int = 20,
    val maxRequestSize: Int = 1500,
    val maxFileUnit: ByteUnit = ByteUnit.MB,
    val maxRequestUnit: ByteUnit = ByteUnit.MB,
) {
    enum class ByteUnit(val label: String, val bytes: Int) {
        KB("KB", 1024), MB("MB", 1024 * 1024), GB("GB", 1024 * 1024 * 1024);

        /**
         * Returns how many toType units make one of this unit. For example, MB.convert(GB) =
         * 1/1024 and GB.convert(KB) = 1048576.
         */
        fun convert(toType: ByteUnit): Float = when (this) {
            KB -> when (toType) {
                KB -> 1F
                MB -> 1 / 1024F
                GB -> 1 / 1024F / 1024F
            }
            MB -> when (toType) {
                KB -> 1024F
                MB -> 1F
                GB -> 1 / 1024F
            }
            GB -> when (toType) {
                KB -> 1024F * 1024
                MB -> 1024F
                GB -> 1F
            }
        }
    }

    companion object LimitsParser {
        @JvmStatic
        fun parse(limitsResponse: UploadResponse): Limits {
            // For "20MB" the digits give 20. If there are no digits, or the number overflows Int,
            // the default is used.
            val maxFileSize =
                limitsResponse.maxFileSize.filter { it.isDigit() }.toIntOrNull() ?: 20
            val maxRequestSize =
                limitsResponse.maxRequestSize.filter { it.isDigit() }.toIntOrNull() ?: 1500
            val maxFileUnit = parseUnit(limitsResponse.maxFileSize.filter { it.isLetter() })
            val maxRequestUnit = parseUnit(limitsResponse.maxRequestSize.filter { it.isLetter() })
            return Limits(
                maxFileSize = maxFileSize,
                maxRequestSize = maxRequestSize,
                maxFileUnit = maxFileUnit,
                maxRequestUnit = maxRequestUnit,
            )
        }

        /**
         * Matching is exact and case-sensitive: anything other than "KB" or "GB", including empty
         * text, gives MB.
         */
        fun parseUnit(value: String): ByteUnit {
            return when (value) {
                ByteUnit.KB.label -> ByteUnit.KB
                ByteUnit.GB.label -> ByteUnit.GB
                else -> ByteUnit.MB
            }
        }
    }
}
