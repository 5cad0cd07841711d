/*
 * Checks TimeUtil's relative wording for server timestamps made a set time before now, and that an
 * unparseable timestamp or a null date gives null.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** How old a message, comment, review or ideabook is, as its row shows it. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String serverDate(long millisAgo) {
        // The server's pattern puts milliseconds after a colon and a literal Z; the time is
        // formatted in UTC to match that Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() - millisAgo));
    }

    @Test
    public void relativeDateCountsMinutesThenDays() {
        // Five seconds is below the one-minute step, so it reads as less than a minute.
        assertEquals("less than a minute ago", TimeUtil.formatRelativeDate(context, serverDate(5_000)));
        assertEquals("10 minutes ago", TimeUtil.formatRelativeDate(context, serverDate(10 * 60_000)));
        assertEquals("3 days ago", TimeUtil.formatRelativeDate(context, serverDate(3 * 24 * 3_600_000L)));
    }

    @Test
    public void unreadableDateGivesNoText() {
        // Without the T, seconds and milliseconds the pattern doesn't match, and the result is
        // null, not a text.
        assertNull(TimeUtil.formatRelativeDate(context, "2024-05-06 07:08"));
        assertNull(TimeUtil.formatDate(null));
    }
}
