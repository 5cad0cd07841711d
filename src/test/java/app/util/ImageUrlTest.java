/*
 * Checks ImageUrlTransformer and ImageConfig against URLs the test builds from the same dimension
 * resources and screen width the code reads. transformUrl is checked for both servers with a
 * square tile size from tileWidth. ImageUrlBuilder is checked filling a server's #height/#width
 * template and falling back to the type's placeholder URL. generateHomifyStylePath is checked
 * stripping a server's base from a URL.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.res.Resources;

import com.online.homify.R;
import com.online.homify.model.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The image url rules: the Cloudinary and ImageKit transforms that size an image for its view, and
 * the stored ("homify-style") path of an uploaded image.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUrlTest {

    private Context context;

    @Before
    public void setUp() {
        // A fresh application context before each test, for reading dimension resources.
        context = RuntimeEnvironment.getApplication();
    }

    /** Width of a tile of the three-column grid, as transformUrl sizes it. */
    private int tileWidth() {
        Resources res = context.getResources();
        // Each dimension is truncated to int before the sum. For example, margins of 32.6 and
        // 2×8.4 give 32+16=48, and a 1080-pixel screen gives (1080−48)/3=344.
        int margins = (int) res.getDimension(R.dimen.standard_left_right_margin)
                + (int) (2 * res.getDimension(R.dimen.photo_margin_inside_card));
        return (Resources.getSystem().getDisplayMetrics().widthPixels - margins) / 3;
    }

    @Test
    public void transformUrl_prefixesTheServersSizedTransform() {
        // The tile is square, so one width serves as both height and width in both expected URLs.
        int w = tileWidth();
        assertEquals("https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/a_0,c_fill,h_" + w + ",q_70,w_" + w + "/v1571/a.jpg",
                ImageUrlTransformer.INSTANCE.transformUrl(context, "v1571/a.jpg", ImageConfig.ImageServer.CLOUDINARY));
        assertEquals("https://ik.imagekit.io/YOUR_IMAGEKIT_ID/tr:rt-0:c-maintain_ratio:h-" + w + ",w-" + w + ":q-70/v1571/a.jpg",
                ImageUrlTransformer.INSTANCE.transformUrl(context, "v1571/a.jpg", ImageConfig.ImageServer.IMAGE_KIT));
    }

    @Test
    public void builder_fillsTheTemplateOfTheImagesOwnServer() {
        // The avatar side is the rounded dimension, so a 56.5-pixel dimension expects 57.
        int avatar = Math.round(context.getResources().getDimension(R.dimen.avatar_image_size_l));
        // For an avatar the template's crop becomes a fill, its placeholders become the avatar
        // side and a round-corner r_max is added.
        Image cloudinary = new Image("https://res.cloudinary.com/x/image/upload/c_crop,h_#height,w_#width/v1/a.jpg");
        assertEquals("https://res.cloudinary.com/x/image/upload/c_fill,h_" + avatar + ",w_" + avatar + ",r_max/v1/a.jpg",
                new ImageUrlTransformer.ImageUrlBuilder(cloudinary, ImageConfig.ImageType.AVATAR).withAvatarSize(context).build());

        Image imageKit = new Image("https://ik.imagekit.io/x/tr:cm-extract,h-#height,w-#width/a.jpg");
        // A square thumbnail takes the full screen width, in pixels, as both sides.
        int side = Resources.getSystem().getDisplayMetrics().widthPixels;
        assertEquals("https://ik.imagekit.io/x/tr:c-maintain_ratio,h-" + side + ",w-" + side + "/a.jpg",
                new ImageUrlTransformer.ImageUrlBuilder(imageKit, ImageConfig.ImageType.THUMBNAIL).setSquare().build());
    }

    @Test
    public void builder_fallsBackToThePlaceholder() {
        // An image with an empty URL has no template to fill, so the build returns the avatar
        // type's placeholder.
        assertEquals(ImageConfig.ImageType.AVATAR.getUrl(),
                new ImageUrlTransformer.ImageUrlBuilder(new Image(""), ImageConfig.ImageType.AVATAR).withAvatarSize(context).build());
        // Without sizes fitToScreen leaves the size unset, and the build gives the placeholder.
        Image unsized = new Image("https://res.cloudinary.com/x/image/upload/c_crop,h_#height,w_#width/v1/a.jpg");
        assertEquals(ImageConfig.ImageType.THUMBNAIL.getUrl(),
                new ImageUrlTransformer.ImageUrlBuilder(unsized, ImageConfig.ImageType.THUMBNAIL).fitToScreen().build());
    }

    @Test
    public void homifyStylePath_isTheUrlLessTheServersBase() {
        // A Cloudinary URL keeps everything after its upload base, version segment included, even
        // over plain http.
        assertEquals("v1571/inquiries/abc.jpg",
                ImageConfig.generateHomifyStylePath("http://res.cloudinary.com/x/image/upload/v1571/inquiries/abc.jpg"));
        // A URL under the configured base keeps only the path after it.
        assertEquals("inquiries/abc.jpg",
                ImageConfig.generateHomifyStylePath(ImageConfig.getBaseUrl(true) + "inquiries/abc.jpg"));
        // A host that matches neither server gives null, not the whole URL.
        assertNull(ImageConfig.generateHomifyStylePath("https://elsewhere.example/abc.jpg"));
        // A stored path has no host, so it is served by the enabled server (Cloudinary by default).
        assertEquals(ImageConfig.ImageServer.CLOUDINARY, ImageConfig.ImageServer.fromPath("v1571/inquiries/abc.jpg"));
    }
}
