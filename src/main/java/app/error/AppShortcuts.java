/*
 * Builds launcher shortcuts and publishes them through the platform ShortcutManager. Each create
 * method returns a ShortcutInfo whose single intent opens the caller-given activity class with a
 * FROM_WHICH_TAB extra. Callers collect these and hand the list to setupShortcuts, or pass one to
 * removeShortcut. The manager is looked up once in the constructor and stays null below API 25, so
 * publishing and removing do nothing there.
 */
package app.error;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.online.homify.R;

import java.util.Collections;
import java.util.List;
import logging.AppLogger;


public class AppShortcuts {
    private Context context;

    /**
     * Null when the device runs below API 25 (N_MR1); setupShortcuts and removeShortcut test for
     * null before any use.
     */
    private ShortcutManager shortcutManager;

    public AppShortcuts(Context context) {
        this.context = context;
        initShortcutManager();
    }

    private void initShortcutManager() {
        // ShortcutManager exists only from API 25 onward, so the lookup is gated on the runtime
        // SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = context.getSystemService(ShortcutManager.class);
        }
    }

    /**
     * Uses the fixed ID shortcut_diy, which is the value removeShortcut compares against. The
     * intent is explicit (context plus clickTarget) with ACTION_MAIN and empty data. It sets
     * FLAG_ACTIVITY_CLEAR_TASK and adds FROM_WHICH_TAB = diy for the target activity to read.
     */
    public ShortcutInfo createDiyShortcut(Class<?> clickTarget) {
        return new ShortcutInfo.Builder(context, "shortcut_diy")
                .setShortLabel(context.getString(R.string.diy))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_diy))
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN,
                                Uri.EMPTY,
                                context,
                                clickTarget)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("FROM_WHICH_TAB", "diy")
                }).build();
    }

    /**
     * Same shape as the DIY shortcut with ID shortcut_magazine, but its FROM_WHICH_TAB value is
     * articles, not magazine.
     */
    public ShortcutInfo createMagazineShortcut(Class<?> clickTarget) {
        return new ShortcutInfo.Builder(context, "shortcut_magazine")
                .setShortLabel(context.getString(R.string.magazines))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_magazine))
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN,
                                Uri.EMPTY,
                                context,
                                clickTarget)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("FROM_WHICH_TAB", "articles")
                }).build();
    }

    /**
     * Same shape, with ID shortcut_professionals and FROM_WHICH_TAB value professionals.
     */
    public ShortcutInfo createProfessionalsShortcut(Class<?> clickTarget) {
        return new ShortcutInfo.Builder(context, "shortcut_professionals")
                .setShortLabel(context.getString(R.string.professionals))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_professionals))
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN,
                                Uri.EMPTY,
                                context,
                                clickTarget)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("FROM_WHICH_TAB", "professionals")
                }).build();
    }

    /**
     * Same shape with ID shortcut_rooms; the FROM_WHICH_TAB value is room-photos rather than
     * rooms.
     */
    public ShortcutInfo createRoomsShortcut(Class<?> clickTarget) {
        return new ShortcutInfo.Builder(context, "shortcut_rooms")
                .setShortLabel(context.getString(R.string.rooms))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_rooms))
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN,
                                Uri.EMPTY,
                                context,
                                clickTarget)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("FROM_WHICH_TAB", "room-photos")
                }).build();
    }

    /**
     * Does nothing below API 25, and nothing when no current dynamic shortcut has the given ID. A
     * second call for the same ID is therefore a no-op.
     */
    public void removeShortcut(ShortcutInfo shortcutInfo) {
        if (shortcutManager != null) {
            // The removal is done only when the list contains a shortcut with this ID, comparing
            // by ID. It then removes by ID.
            for (ShortcutInfo dynamicShortcut : shortcutManager.getDynamicShortcuts()) {
                if (dynamicShortcut.getId().equals(shortcutInfo.getId())) {
                    shortcutManager.removeDynamicShortcuts(Collections.singletonList(shortcutInfo.getId()));
                    // Shortcut IDs are unique among an app's dynamic shortcuts, so the scan can
                    // stop at the first match.
                    break;
                }
            }
        }
    }

    public void setupShortcuts(List<ShortcutInfo> shortcutInfos) {
        AppLogger.debug("setupAndCheckAppShortcuts() called");

        if (shortcutManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }

        // A list of five or more is ignored and the current shortcuts stay as they are. With four
        // items or fewer, including an empty list, the old set is cleared and the given list
        // becomes the whole dynamic set.
        if (shortcutInfos.size() < 5) {
            shortcutManager.removeAllDynamicShortcuts();
            shortcutManager.setDynamicShortcuts(shortcutInfos);
        }
    }
}
