/*
 * Builds sized image URLs for two servers, ImageKit and one using comma-separated underscore
 * parameters, by filling the #height and #width markers in a transformation template with pixel
 * sizes taken from the screen and dimension resources. transformUrl prefixes a base URL and
 * template to a path and sizes it for a three-column grid. ImageUrlBuilder fills the markers
 * already present in an Image's URL after one sizing method sets the output size. Both paths cap
 * each side at 4096 and fall back to a placeholder URL on any exception.
 */
package app.util

import android.content.Context
import app.util.ImageConfig.ImageType
import app.util.ImageConfig.ImageServer
import com.online.homify.R
import com.online.homify.model.Image
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.roundToInt
import logging.AppLogger

object ImageUrlTransformer {

    /**
     * Scales the image to screen width, then compares its height with the screen height. For a
     * 1080x1920 screen and a 1000x2000 image the height is 2160, giving 2160/1920 = 1.125. If the
     * scaled height is shorter, it returns the width the image would have at screen height divided
     * by the screen width. An exact match gives 2.0, and a zero image dimension returns 3.0 before
     * any division.
     */
    fun computeScale(image: Image): Float {
        val width = HelperFunctions.getScreenWidth().toFloat()
        val height = HelperFunctions.getScreenHeight().toFloat()
        if (image.width == 0 || image.height == 0) return 3.0f
        val targetHeight = (width / image.width * image.height).roundToInt()
        return when {
            targetHeight > height ->
                width / image.width * image.height / height
            targetHeight == height.roundToInt() -> 2.0f
            targetHeight < height ->
                height / image.height * image.width / width
            else -> 3.0f
        }
    }

    /**
     * Each lambda returns the ImageKit form of a URL fragment for true and the other server's form
     * for false. The patterns are literal, so their text needs no escaping.
     */
    private val cropPatternFn: (imageKit: Boolean) -> Pattern = { imageKit ->
        Pattern.compile(if (imageKit) "cm-extract" else "c_crop", Pattern.LITERAL)
    }
    private val heightPattern: Pattern = Pattern.compile("#height", Pattern.LITERAL)
    private val widthPattern: Pattern = Pattern.compile("#width", Pattern.LITERAL)
    private val transformFn: (imageKit: Boolean) -> String = { imageKit ->
        if (imageKit) "tr:rt-0:c-maintain_ratio:h-#height,w-#width:q-70/" else "a_0,c_fill,h_#height,q_70,w_#width/"
    }
    private val fillModeFn: (imageKit: Boolean) -> String = { imageKit ->
        if (imageKit) "c-maintain_ratio" else "c_fill"
    }
    private val roundSuffixFn: (imageKit: Boolean) -> String = { imageKit ->
        if (imageKit) ":r-max" else ",r_max"
    }
    private fun isImageKitServer(server: ImageServer) = server == ImageServer.IMAGE_KIT
    private fun isImageKitUrl(url: String) = isImageKitServer(ImageServer.fromPath(url))

    fun transformUrl(context: Context, url: String, enabledServer: ImageServer): String {
        val isIK  = isImageKitServer(enabledServer)
        val inputURL = ImageConfig.getBaseUrl(isIK) + transformFn(isIK) + url
        var screenW  = HelperFunctions.getScreenWidth()
        // Each cell is the screen width minus the side margin and twice the inner margin, divided
        // by three. A 1080 screen with 48 of padding gives 344x344.
        val horizontalPadding = context.resources.getDimension(R.dimen.standard_left_right_margin).toInt() +
                (2 * context.resources.getDimension(R.dimen.photo_margin_inside_card)).toInt()
        screenW = (screenW - horizontalPadding) / 3
        return try {
            // The crop marker becomes the fill mode. quoteReplacement keeps the replacement text
            // from being read as group references.
            val processedUrl = cropPatternFn(isIK).matcher(inputURL).replaceAll(Matcher.quoteReplacement(fillModeFn(isIK)))
            val maxD  = 4096
            var outW  = screenW
            var outH  = screenW
            // Keep both dimensions within the size limit
            if (outH > maxD) { val f = maxD / outH.toFloat(); outH = maxD; outW = (f * outW).roundToInt() }
            if (outW > maxD) { val f = maxD / outW.toFloat(); outW = maxD; outH = (f * outH).roundToInt() }
            val replacedH = heightPattern.matcher(processedUrl).replaceAll(Matcher.quoteReplacement(outH.toString()))
            val replacedW = widthPattern.matcher(replacedH).replaceAll(Matcher.quoteReplacement(outW.toString()))
            replacedW
        } catch (e: IllegalArgumentException) {
            AppLogger.tag("ImageUrlTransformer").error(Throwable("IAE: probably when there is not outputUrl to build from", e))
            // Any failure returns the thumbnail placeholder URL instead of a partly filled one.
            ImageType.THUMBNAIL.url!!
        } catch (e: Exception) {
            AppLogger.tag("ImageUrlTransformer").error(Throwable("Got some new exception from image transformer", e))
            ImageType.THUMBNAIL.url!!
        }
    }

    class ImageUrlBuilder(private val image: Image?, private val placeholder: ImageType) {
        /**
         * Uses the placeholder's URL when the image is null or its URL is blank. build returns
         * this unchanged in those cases.
         */
        private var baseUrl: String = if (image != null && !image.url.isBlank()) image.url else placeholder.url
        private var outW: Int?    = null
        private var outH: Int?    = null
        /**
         * Set only by withAvatarSize. It makes build append the round suffix to the width value.
         */
        private var addSuffix     = false

        private val screenW = HelperFunctions.getScreenWidth()
        private val screenH = HelperFunctions.getScreenHeight()

        fun withAvatarSize(context: Context): ImageUrlBuilder {
            val sz = context.resources.getDimension(R.dimen.avatar_image_size_l).roundToInt()
            outW = sz; outH = sz; addSuffix = true
            return this
        }

        /**
         * A null image or a zero dimension leaves the sizes unchanged. On a 1080x1920 screen an
         * 800x600 image scales to height 810, which is below 1920, so the output becomes
         * 2560x1920, sized to the screen height.
         */
        fun fitToScreen(): ImageUrlBuilder {
            val img = image
            if (img == null || img.width == 0 || img.height == 0) return this
            val scaledH = (screenW.toFloat() / img.width * img.height).roundToInt()
            when {
                scaledH > screenH  -> { outW = screenW; outH = scaledH }
                scaledH == screenH -> { outW = screenW; outH = screenH }
                else               -> {
                    outW = (screenH.toFloat() / img.height * img.width).roundToInt()
                    outH = screenH
                }
            }
            return this
        }

        fun setSquare(): ImageUrlBuilder {
            outW = screenW
            outH = (screenW * 1.0f).roundToInt()
            return this
        }

        fun withTwoColumns(context: Context): ImageUrlBuilder {
            val innerMargin = context.resources.getDimension(R.dimen.photo_margin_inside_card).toInt()
            // Two square columns split the screen width less one inner margin. A 1080 screen with
            // a 16 margin gives 532x532.
            val w = (screenW - innerMargin) / 2
            outW = w; outH = w
            return this
        }

        fun withThreeColumns(context: Context): ImageUrlBuilder {
            val sideMargin  = context.resources.getDimension(R.dimen.standard_left_right_margin).toInt()
            val innerMargin = (2 * context.resources.getDimension(R.dimen.photo_margin_inside_card)).toInt()
            val w = (screenW - sideMargin - innerMargin) / 3
            outW = w; outH = w
            return this
        }

        fun withHalfCardWidth(context: Context): ImageUrlBuilder {
            val card  = screenW - 2 * context.resources.getDimension(R.dimen.standard_left_right_margin)
            // The card is the screen width minus both side margins. Each photo is half the card
            // less the half margin, and half as tall: a 1080 screen with 16 margins and a 4 half
            // margin gives 1048, so 520x260.
            val w     = (card / 2 - context.resources.getDimension(R.dimen.half_photo_margin_inside_card)).roundToInt()
            outW = w; outH = w / 2
            return this
        }

        fun build(): String {
            // With no usable image URL there are no markers to fill, so the base URL is returned
            // as is.
            val img = image ?: return baseUrl
            if (img.url.isBlank()) return baseUrl
            return try {
                var url = cropPatternFn(isImageKitUrl(baseUrl)).matcher(baseUrl).replaceAll(Matcher.quoteReplacement(fillModeFn(isImageKitUrl(baseUrl))))
                val maxD = 4096
                // Keep both dimensions within the size limit, preserving the aspect ratio
                if (outH!! > maxD) { val f = maxD / outH!!.toFloat(); outH = maxD; outW = (f * outW!!).roundToInt() }
                if (outW!! > maxD) { val f = maxD / outW!!.toFloat(); outW = maxD; outH = (f * outH!!).roundToInt() }
                val replacedH = heightPattern.matcher(url).replaceAll(Matcher.quoteReplacement(outH.toString()))
                val suffix = if (addSuffix) roundSuffixFn(isImageKitUrl(baseUrl)) else ""
                // The width and suffix replace #width together, for example "200,r_max" on the
                // non-ImageKit server.
                widthPattern.matcher(replacedH).replaceAll(Matcher.quoteReplacement("$outW$suffix"))
            } catch (e: IllegalArgumentException) {
                AppLogger.tag("ImageUrlTransformer").error(Throwable("IAE: probably when there is not outputUrl to build from", e))
                placeholder.url!!
            } catch (e: Exception) {
                AppLogger.tag("ImageUrlTransformer").error(Throwable("Got some new exception from image transformer", e))
                placeholder.url!!
            }
        }
    }

}
