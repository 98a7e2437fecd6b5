/*
 * Checks runtime permissions and opens the app's system settings page. isGranted expands each
 * requested name through PermissionConstants and keeps only the entries this package declares, as
 * read from PackageManager. It then asks ContextCompat whether each kept entry is granted, and a
 * name with no declared entry fails the check outright. launchAppDetailsSettings builds a
 * details-settings intent for the current package and starts it only when some activity resolves
 * it.
 */
package com.ld.cloud.sdk.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * desc   : 权限相关工具类
 */
public class LDPermissionUtils {

  private static Intent getIntent(Intent intent, boolean isNewTask) {
    // addFlags returns the same Intent, so when isNewTask is true the caller's object is changed
    // in place.
    return isNewTask ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
  }

  //打开 APP 具体设置
  public static Intent getLaunchAppDetailsSettingsIntent(String pkName, boolean isNewTask) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.parse("package:" + pkName));
    return getIntent(intent, isNewTask);
  }

  //获取声明的权限列表
  public static List<String> getPermissions(final Context context) {
    return getPermissions(context, context.getPackageName());
  }

  //获取权限集合的是否有权限没获取
  private static Pair<List<String>, List<String>> getRequestAndDeniedPermissions(final Context context,
      final String... permissions) {
    List<String> requestPermissions = new ArrayList<>();
    List<String> deniedPermissions = new ArrayList<>();
    List<String> permissionList = getPermissions(context);
    // Each argument may map to several platform permissions; for example, if it maps to two
    // entries and the manifest declares only one, that one goes to the request list and the
    // argument is not marked denied.
    for (String permission : permissions) {
      boolean isRequestPermission = false;
      String[] subPermissions = PermissionConstants.getPermissions(permission);
      for (String subPermission : subPermissions) {
        if (permissionList.contains(subPermission)) {
          requestPermissions.add(subPermission);
          isRequestPermission = true;
        }
      }
      // An argument lands in the denied list only when none of its entries are declared, and the
      // list holds the argument itself rather than its entries.
      if (!isRequestPermission) {
        deniedPermissions.add(permission);
        String message = "U should add the permission of " + permission + " in manifest.";
      }
    }
    return Pair.create(requestPermissions, deniedPermissions);
  }

  //判断一个或多个权限是否被授予,然后在进行操作
  public static boolean isGranted(final Context context, final String... permissions) {
    Pair<List<String>, List<String>> result = getRequestAndDeniedPermissions(context, permissions);
    // An undeclared argument can never be granted, so the result is false without querying. With
    // no arguments both lists are empty and the method returns true.
    if (!result.second.isEmpty()) {
      return false;
    }
    for (String permission : result.first) {
      // Java prefers a fixed-arity match over varargs, so this calls the private single-String
      // overload and does not recurse.
      if (!isGranted(context, permission)) {
        return false;
      }
    }
    return true;
  }

  @SuppressLint("QueryPermissionsNeeded")
  public static boolean isIntentAvailable(Context context, Intent intent) {
    if (context == null) {
      return false;
    }
    // MATCH_DEFAULT_ONLY limits the lookup to activities that accept CATEGORY_DEFAULT, which
    // matches what startActivity can launch from an implicit intent.
    return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
  }

  //用于启动系统的app权限设置界面
  public static void launchAppDetailsSettings(final Context context) {
    if (context == null) {
      return;
    }
    try {
      // The context may not be an Activity, and starting an activity from another kind of context
      // needs FLAG_ACTIVITY_NEW_TASK.
      Intent intent = getLaunchAppDetailsSettingsIntent(context.getPackageName(), true);
      if (!isIntentAvailable(context, intent)) {
        return;
      }
      context.startActivity(intent);
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  //获取已声明的权限列表
  public static List<String> getPermissions(final Context context, final String packageName) {
    PackageManager pm = context.getPackageManager();
    try {
      String[] permissions = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
      // requestedPermissions is null when the manifest declares none. The list from Arrays.asList
      // is fixed-size, so callers cannot add to it.
      if (permissions == null) {
        return Collections.emptyList();
      }
      return Arrays.asList(permissions);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return Collections.emptyList();
  }


  private static boolean isGranted(final Context context, final String permission) {
    if (context == null) {
      return false;
    }
    // Before Android 6.0 permissions are granted at install time, so every permission counts as
    // granted there.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        || ContextCompat.checkSelfPermission(context, permission)
        == PackageManager.PERMISSION_GRANTED;
  }
}
