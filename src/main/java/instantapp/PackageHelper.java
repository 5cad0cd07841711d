package instantapp;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.ApiLevels;

/**
 * Convenience class for common operations with package manager.
 */
public class PackageHelper {

    protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns true if the calling app is an instant app.
     */
    public boolean isCallerInstantApp() {
        // the caller is this app itself
        if (Binder.getCallingUid() == Process.myUid()) {
            // Calls made by this app to itself are answered by the cached detector, not by the
            // package manager.
            return InstantAppDetector.isInstantApp2(context);
        }

        // check the calling package is instant app
        if (ApiLevels.isAtLeastO()) {
            // getNameForUid returns null for an unknown uid; such a caller falls through and is
            // reported as non-instant.
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                // isInstantApp(String) exists only from O, hence the version check; below O any
                // other caller is reported as non-instant.
                return context.getPackageManager().isInstantApp(packageName);
            }
        }

        // assume non-instant app
        return false;
    }

    /**
     * Checks whether the calling process or this app holds the given permission.
     *
     * @param permission permission
     *
     * @return the result of {@link Context#checkCallingOrSelfPermission(String)}.
     */
    public int checkCallingPermission(String permission) {
        // Grants when either the IPC caller or this app holds the permission; outside an incoming
        // IPC call only this app's own grant is checked.
        return context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Returns Application Info for a package, see
     * {@link PackageManager#getApplicationInfo(String, int)}.
     *
     * @param packageName name of the package
     * @param flags flags, see {@link PackageManager}
     * @return the application info.
     * @throws PackageManager.NameNotFoundException if the package is not installed
     */
    @ResultIgnorabilityUnspecified
    public ApplicationInfo getAppInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Returns Package Info for a package, see
     * {@link PackageManager#getPackageInfo(String, int)}.
     *
     * @param packageName name of the package
     * @param flags flags
     * @return the package info.
     * @throws PackageManager.NameNotFoundException if the package is not installed
     */
    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Returns the application label for a package with given name.
     * @param packageName name of the package
     * @return the application label.
     * @throws PackageManager.NameNotFoundException if the package is not installed
     */
    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Looked up with no flags; a missing package throws NameNotFoundException before any label
        // is read.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName,0));
    }

    /**
     * Returns {@code true} if the package with the given name belongs to the given uid.
     *
     * @param uid the uid of the package
     * @param packageName the name of the package to test
     * @return {@code true} if the package belongs to the uid
     */
    @TargetApi(19)
    public final boolean isPackageForUid(int uid, String packageName) {
        // AppOpsManager is available from KitKat (API 19); older releases scan the uid's package
        // list instead.
        if (ApiLevels.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
                        Context.APP_OPS_SERVICE);
                // A missing service raises NullPointerException, which the catch below does not
                // handle, so it propagates instead of yielding false.
                if (appOpsManager == null) {
                    throw new NullPointerException(
                            "context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                // checkPackage throws SecurityException when the package does not belong to the
                // uid; that case returns false.
                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            // A null package name, or a uid with no packages, yields false.
            if (packageName != null && packageNames != null) {
                for (int i = 0; i < packageNames.length; i++) {
                    if (packageName.equals(packageNames[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
