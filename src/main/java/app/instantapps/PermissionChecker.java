/*
 * Wraps a Context and its PackageManager for checks about the calling process. Permission results
 * and package lookups are passed straight through, while isCallerInstantApp and isPackageOfUid add
 * their own logic depending on the platform level.
 */
package app.instantapps;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Contains logic to check that the calling process has been granted a permission.
 */
public class PermissionChecker {

  protected final Context context;

  public PermissionChecker(Context context) {
    this.context = context;
  }


  public int checkCallingPermission(final String permission) {
    // Returns the platform's grant or denial code unchanged. Because it checks the caller or this
    // process itself, a call made outside an IPC also passes for the app's own permissions.
    return context.checkCallingOrSelfPermission(permission);
  }

  public int checkPackagePermission(final String permission, final String packageName) {
    return context.getPackageManager().checkPermission(permission, packageName);
  }

  public ApplicationInfo getApplicationInfo(final String packageName, final int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  public PackageInfo getPackageInfo(final String packageName, final int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  public boolean isCallerInstantApp() {
    // A call from the app's own uid defers to InstantAppDetector, which caches its answer.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      // Called by itself
      return InstantAppDetector.isInstantApp(context);
    }

    // Other callers are resolved from uid to package name only on O and later. Before O, or when
    // no name is found, the caller counts as not instant.
    if (PlatformVersion.isAtLeastO()) {
      final String nameForUid =
          context.getPackageManager().getNameForUid(Binder.getCallingUid());
      if (nameForUid != null) {
        return context.getPackageManager().isInstantApp(nameForUid);
      }
    }

    return false;
  }

  @TargetApi(19)
  public final boolean isPackageOfUid(final int uid, final String packageName) {
    if (PlatformVersion.isAtLeastKitKat()) {
      // API 19 and above
      try {

        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
          throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        }
        // checkPackage throws SecurityException when the uid does not own the package, and the
        // catch turns that into false.
        appOpsManager.checkPackage(uid, packageName);

        return true;
      } catch (SecurityException e) {
        return false;
      }
    }

    // Pre API 19 implementation
    PackageManager pm = context.getPackageManager();

    // Below KitKat, scans the uid's package list for an exact match. A null name or a uid with no
    // packages gives false.
    String[] packageNames = pm.getPackagesForUid(uid);
    if (packageName != null && packageNames != null) {
      for (int i = 0; i < packageNames.length; i++) {
        if (packageName.equals(packageNames[i])) {
          return true;
        }
      }
    }
    return false;
  }
}
