/*
 * Static helpers for intents (email, dialer, custom tabs), dates, bitmap sampling and compression,
 * LiveData merging, local broadcasts, text splitting and counting, and weekday index arithmetic.
 * The class keeps no fields. combineLiveData keeps the state of each merge round in locals that
 * its observers capture and that onMergedValue updates. The bitmap helpers read image bounds first
 * and decode a second time with a sample size. getDayIndex builds on getOffset and getWeekdayCode.
 */
package app.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.ActivityFailureListener;
import app.util.BroadcastListener;
import logging.AppLogger;
import receiver.BroadcastReceiverAdapter;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Continent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HelperFunctions {


    /**
     * sends email to users.
     *
     * @param context      context
     * @param emailAddress String
     * @param message      String
     */
    public static void sendEmail(Context context, String emailAddress, String message, ActivityFailureListener failureListener) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", emailAddress, null));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // When no app handles mailto, the failure goes to the listener if one is given and is
            // otherwise ignored.
            if (failureListener != null) {
                failureListener.onActivityNotFound();
            }
        }
    }

    public static boolean isCameraAvailable(Context context) {
        if (context.getPackageManager() != null) {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        }
        // Reports no camera when the package manager cannot be obtained.
        return false;
    }

    /**
     * formats date.
     *
     * @param date   Date
     * @param format int
     * @return String
     */
    public static String formatDate(final Date date, final int format) {
        // format is a DateFormat style constant such as DateFormat.SHORT, and the text follows the
        // default locale.
        DateFormat dateFormat = DateFormat.getDateInstance(format);
        return dateFormat.format(date);
    }

    /**
     * returns timestamp.
     *
     * @param date   Date string
     * @param format String
     * @return long timestamp
     */
    public static long parseDateToMillis(String date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
        // The input is read as UTC with English month and day names, so the result does not depend
        // on the device time zone or locale.
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsed = df.parse(date);
            return parsed != null ? parsed.getTime() : 0;
        } catch (ParseException e) {
            AppLogger.tag("HelperFunctions").error(new Throwable("Somehow the time from server is not parsable: " + date, e));
            // 0 is returned both for unparseable text and for a null parse result, after the
            // failure is logged.
            return 0;
        }
    }

    /**
     * fetches country name from country code.
     *
     * @param countryCode Country code
     * @return Country Name from code
     */
    public static String getCountryName(String countryCode) {
        // getDisplayCountry() with no argument names the country in the default display locale,
        // whatever language is passed first.
        return new Locale(HomifyApp.getCountryCode(), countryCode).getDisplayCountry();
    }

    /**
     * unregisters broadcast receiver.
     *
     * @param context  Context
     * @param receiver Broadcast receiver
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            if (receiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from unregistering is logged and swallowed. A null
            // receiver is skipped before that.
            AppLogger.tag("HelperFunctions").log("receiver is null");
        }
    }

    /**
     * combines live data.
     *
     * @param <T>  Generic type
     * @param args LiveData sources
     * @return LiveData ArrayList
     */
    public static <T> LiveData<ArrayList<T>> combineLiveData(LiveData<T>... args) {
        final List<LiveData> source = new ArrayList<>();
        final ArrayList<T> list = new ArrayList<>();
        final MediatorLiveData<ArrayList<T>> result = new MediatorLiveData<>();
        for (LiveData<T> liveData : args) {
            // Every source feeds the same list, source set and result, so the mediator emits only
            // after each source has produced a value in the current round.
            result.addSource(liveData, o -> onMergedValue(list, liveData, source, args, result, o));
        }
        return result;
    }

    /**
     * calculate sample size.
     *
     * @param options   BitmapFactory.Options
     * @param reqWidth  int image width
     * @param reqHeight int image height
     * @return sample size
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        Log.d("MemoryInformation", "image height: " + height + "---image width: " + width);
        int inSampleSize = 1;

        // Images no larger than requested in both dimensions keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // Example: a 4000x3000 image with 800x800 requested gives halves 2000x1500; 2000
                // and 1500 both exceed 800, so the size becomes 2; then 1000 > 800 but 750 is not,
                // so the result is 2.
                inSampleSize *= 2;
            }
        }
        Log.d("MemoryInformation", "inSampleSize: " + inSampleSize);
        return inSampleSize;
    }

    /**
     * counts total number of words.
     *
     * @param text String
     * @return words count
     */
    public static int countWords(final String text) {

        // A word is counted when a non-letter follows letters, or when the last character is a
        // letter. Example "hi there": the space ends "hi" (1), and the final 'e' at the last index
        // ends "there" (2). An empty string gives 0.
        int previousEndIndex = text.length() - 1;
        boolean sameWordnext = false;
        int wordCount = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetter(text.charAt(i)) && i != previousEndIndex) {
                sameWordnext = true;

            } else if (!Character.isLetter(text.charAt(i)) && sameWordnext) {
                // Digits and punctuation also end a word, so "a1b" counts as 2.
                wordCount += 1;
                sameWordnext = false;

            } else if (Character.isLetter(text.charAt(i)) && i == previousEndIndex) {
                // it's the last word
                // if the character is a letter, word done
                wordCount += 1;
            }
        }

        return wordCount;
    }

    /**
     * decodes URI by resizing it.
     *
     * @param context Context
     * @param uri     URI
     * @param width   by which you want to resize
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int width) throws FileNotFoundException {

        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // This first pass decodes only the dimensions into o. The stream is spent afterwards, so
        // the uri is opened again for the real decode.
        o.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, o);
        } finally {
            closeQuietly(boundsStream);
        }

        // Find the correct scale so that the image width is as close to
        // the desired image width as possible
        int requiredWidth = width;
        int widthTmp = o.outWidth, hTmp = o.outHeight;
        int scale = 1;
        while (true) {
            // Halving stops as soon as either half would fall below width; height is compared with
            // width too. Example: 4000x3000 at width 800 gives scale 2, since 1000x750 would drop
            // the height under 800.
            if (widthTmp / 2 < requiredWidth || (hTmp / 2) < requiredWidth)
                break;
            widthTmp /= 2;
            hTmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;

        // Both opened streams are closed once decoding is done.
        InputStream stream = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            closeQuietly(stream);
        }
    }

    private static void closeQuietly(InputStream stream) {
        // ContentResolver.openInputStream can return null, so a null stream is skipped rather than
        // closed.
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            AppLogger.tag("HelperFunctions").log("stream close not successful");
        }
    }

    /**
     * delete temporary new file.
     *
     */
    public static void deleteFile(String path) {
        // Null or empty paths are ignored, and a failed delete is only logged.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            boolean deleted = file.delete();
            if (!deleted) {
                AppLogger.tag("HelperFunctions").log("File delete not successful");
            }
        }
    }

    public static String capitalize(String s) {
        if (s != null && s.length() > 0) {
            // Only the first character is upper-cased, using the default locale; null and empty
            // strings are returned as they are.
            return s.substring(0, 1).toUpperCase() + s.substring(1);
        }
        return s;
    }

    public static AlertDialog createAlertDialog(Context context,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener,
                                                int okLabelResId,
                                                int cancelLabelResId,
                                                int titleResId,
                                                int messageResId) {
        // show() displays the dialog at once. With setCancelable(false) and no outside-touch
        // cancel, the user has to choose a button.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertdialogStyle)
                .setTitle(titleResId)
                .setCancelable(false)
                .setPositiveButton(okLabelResId, okListener)
                .setMessage(messageResId)
                .setNegativeButton(cancelLabelResId, cancelListener)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * given a path, returns the complete url
     *
     * @param path the path
     * @return the complete url
     */
    public static String buildWebUrl(final Context context, final String path) {
        if (context == null || SharedPreferenceHelper.getInstance().getWebsiteDomain(context) == null) {
            // path is appended without adding a separator, both here and to the stored domain.
            return "https://www.interiors.example/" + path;
        } else {
            return SharedPreferenceHelper.getInstance().getWebsiteDomain(context) + path;
        }
    }

    public static AlertDialog createUploadFailedDialog(Context context,
                                                       DialogInterface.OnClickListener retryListener) {
        // Both buttons share retryListener, which tells them apart by the which argument,
        // DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.label_upload_failed)
                .setCancelable(false)
                .setPositiveButton(R.string.button_retry, retryListener)
                .setNegativeButton(R.string.cancel, retryListener)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static String getCityName(Address address) {
        // Falls back from locality to sub-locality, sub-admin area and admin area, and returns
        // null when the address or all four are missing.
        if (address != null) {
            if (address.getLocality() != null) {
                return address.getLocality();
            } else if (address.getSubLocality() != null) {
                return address.getSubLocality();
            } else if (address.getSubAdminArea() != null) {
                return address.getSubAdminArea();
            } else if (address.getAdminArea() != null) {
                return address.getAdminArea();
            }
        }
        return null;
    }

    /**
     * @param countryId ISO language code
     * @return Locale based on ISO language code
     */
    public static Locale toLocale(String countryId) {
        Locale result = new Locale("en");
        try {
            // Any tag containing "zh" is turned into "zh-Hant". A null countryId throws here and
            // is caught, leaving the "en" locale.
            if (countryId.contains("zh")) {
                countryId = "zh-Hant";
            }
            result = Locale.forLanguageTag(countryId);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logException(e);
        }
        return result;
    }

    public static String[] splitName(String name) {
        String[] finalNames = {"", ""};
        if (name != null) {
            // The first token goes into index 0 and the rest are joined with single spaces into
            // index 1. Example "  Ann Marie Lee " gives {"Ann", "Marie Lee"}; null gives {"", ""}.
            name = name.replaceFirst("^ *", "");
            if (name.trim().split("\\s+").length > 1) {
                finalNames[0] = name.trim().split("\\s+")[0];
            } else {
                finalNames[0] = name.trim();
            }
            for (int i = 1; i < name.trim().split("\\s+").length; i++) {
                if (i == 1) {
                    finalNames[1] = name.trim().split("\\s+")[i];
                } else {
                    finalNames[1] += " " + name.trim().split("\\s+")[i];
                }
            }
        }
        return finalNames;
    }

    public static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the framework has no such resource, which is treated as no
        // navigation bar.
        return (id > 0 && resources.getBoolean(id));
    }

    public static boolean isEmptyText(CharSequence target) {
        return target == null || target.length() == 0;
    }

    public static String joinWithDash(String text1, String text2) {
        return text1 + "-" + text2;
    }

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getOffset(int y) {
        // Example: y = 7 has remainder 0 and gives 9; y = 8 has remainder 1 and gives 11.
        if (y % 7 == 0 || y % 7 == 3 || y % 7 == 5 || y % 7 == 2) {
            return y + 2;
        } else {
            return y + 3;
        }
    }

    /**
     * Determines whether the country code is in the European continent or not
     *
     * @param countryCode The country code
     * @return true if the country code is in the continent, otherwise false
     * @see Continent
     */
    public static boolean isEuropeanCountry(@Nullable String countryCode) {
        // The code is upper-cased first, so "de" and "DE" match the same key.
        return countryCode != null && Continent.EUROPE.getCountriesByCode().containsKey(countryCode.toUpperCase());
    }

    static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int sumMod3(int x, int y) {
        int sum = x + y;
        // Gives the same result as (x + y) % 3, including its sign: 2 + 2 gives 1, and -1 + 0
        // gives -1. The sum wraps on int overflow.
        return sum - (sum / 3) * 3;
    }

    public static boolean isLowRamDevice(final Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Treated as a normal device when the ActivityManager cannot be obtained.
        return  manager != null ? manager.isLowRamDevice() : false;
    }

    /**
     * Determines whether the user is signed in or not
     *
     * @return true if the user is signed in, otherwise, false
     */
    public static boolean isUserSignedIn(final Context context) {
        try {
            // Signed in means a non-empty stored JWT. A NullPointerException on the way is logged
            // and treated as signed out.
            return !TextUtils.isEmpty(SharedPreferenceHelper.getInstance().getJwt(context));
        } catch (NullPointerException e) {
            AppLogger.tag("HelperFunctions").error(new Throwable("Failed to check if user is signed in because context is null(probably)", e));
            return false;
        }
    }

    // this sub method would get the
    // transformed day index to correct traditional
    // week day this method is returning
    public static int getWeekdayCode(int i) {
        // Maps remainders 0→1, 1→2, 3 and 6→6, 4 and 5→5; 2 and the negative remainders from
        // negative i fall to 0.
        switch (i % 7) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 6:
            case 3:
                return 6;
            case 4:
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    // this sub method would get
    // correct day index
    public static int getDayIndex(int i, int z) {
        // Example: z = 7 gives getOffset 9, so i = 7 returns 4, i = 8 returns 3, and other i go
        // through getWeekdayCode.
        if (i == getOffset(z) - 2) {
            return 4;
        } else if (i == getOffset(z) - 1) {
            return 3;
        } else {
            return getWeekdayCode(i);
        }
    }

    private static <T> void onMergedValue(final ArrayList<T> targetList,
                                          final LiveData<?> liveDataParameter,
                                          final List<LiveData> source,
                                          final LiveData<?>[] args,
                                          final MediatorLiveData<ArrayList<T>> result,
                                          T o) {
        // Only the first value from each source in a round is kept; later values from a source
        // already in the round are dropped. Items are stored in arrival order, not argument order.
        // Example with A and B: A→1, A→2, B→3 emits [1, 3].
        if (!source.contains(liveDataParameter)) {
            targetList.add(o);
            source.add(liveDataParameter);
        }
        if (targetList.size() == args.length) {
            // Completes a round once every source has given a value. A copy of the list is emitted
            // before it is cleared.
            result.setValue(new ArrayList<>(targetList));
            targetList.clear();
            source.clear();
        }
    }

    public static BroadcastReceiverAdapter registerBroadcastListener(Context context, BroadcastListener receiver) {
        // The receiver only hears local broadcasts with the action "BROADCAST". The returned
        // adapter is the object to pass to unregisterReceiver.
        IntentFilter intentFilter = new IntentFilter("BROADCAST");
        BroadcastReceiverAdapter mMessageReceiver = new BroadcastReceiverAdapter(receiver);
        // Register mMessageReceiver to receive messages.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver, intentFilter);
        return mMessageReceiver;
    }

    public static void registerReceiverForAction(Context context, BroadcastReceiver receiver, String action) {
        IntentFilter intentFilter = new IntentFilter(action);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    public static void openCustomTab(Context context, String url) {
        try {
             // Uri.parse does not check the url, so only a missing handler activity is caught and
             // logged.
             new CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.colorAccent))
                    .addDefaultShareMenuItem()
                    .build()
                    .launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            //not a valid url
            AppLogger.tag("HelperFunctions").error(new Throwable("not a valid uri?!: " + url));
        }
    }

    /**
     * start dialer.
     *
     * @param context         context
     * @param phoneNumber     String
     * @param failureListener to handle device not supporting dial action
     */
    public static void dialPhone(final Context context, final String phoneNumber, final ActivityFailureListener failureListener) {
        Uri number = Uri.fromParts("tel", phoneNumber, null);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        try {
            context.startActivity(callIntent);
        } catch (ActivityNotFoundException exception) {
            if (failureListener != null) {
                failureListener.onActivityNotFound();
            }
        }
    }

    public static String compressBitmap(Context context, String path, String filename) {
        if (path.contains(":")) {
            // A path with a colon keeps only the part between the first and second colon.
            path = path.split(":")[1];
        }
        final int maxHeight = 800;
        final int maxWidth = 800;
        final int fileSize = 1024 * 1024;
        final String contentType = "compressBitmap";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decodes the bounds first to get a power-of-two sample size for roughly 800x800, then
        // decodes the pixels.
        int sampleSize = HelperFunctions.calculateInSampleSize(options, maxWidth, maxHeight);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap result = BitmapFactory.decodeFile(path, options);
        int quality = 100;
        if (result != null) {
            int fileSize_;
            do {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                Log.d(contentType, "Quality: " + quality);
                result.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                byte[] compressedImageBytes = bytes.toByteArray();
                fileSize_ = compressedImageBytes.length;
                // Each pass encodes at the current quality, then lowers it by 5. The loop ends on
                // the first encoding under 1024 * 1024 bytes, and the file is written with the
                // quality left after that decrement.
                quality -= 5;
                Log.d(contentType, "Size: " + fileSize_ / 1024 + " kb");

            } while (fileSize_ >= fileSize);
        }
        try {
            Log.d(contentType, "cacheDir: " + context.getCacheDir());
            // The cache directory and filename are joined with no separator, so filename has to
            // start with one.
            FileOutputStream out = new FileOutputStream(context.getCacheDir() + filename);
            result.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e(contentType, "Error on saving file");
        }

        // The path is returned whether or not the file was written.
        return context.getCacheDir() + filename;
    }
}
