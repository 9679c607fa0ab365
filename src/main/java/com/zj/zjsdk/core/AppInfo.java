/*
 * Reads facts about the host app and the current process: package name, label and version from
 * PackageManager, the process name from the running-process list or ApplicationInfo, and a fixed
 * SDK version string. Most getters catch any exception, print its stack trace and return null
 * instead of throwing. getRunningProcessName is the exception and returns an empty string.
 */
package com.zj.zjsdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

public class AppInfo {
    private static final String TAG = AppInfo.class.getSimpleName();

    /**
     * Uses the context held by the SdkInitializer singleton. While that context is still null, the
     * NullPointerException is caught inside getPackageName and null is returned.
     */
    public synchronized static String getCurrentPackageName() {
        return getPackageName(SdkInitializer.getInstance().context);
    }

    /**
     * Finds this process by matching each running process's pid against the current pid. It
     * returns "" for a null context, when no entry matches, or when any step throws, such as a
     * null process list.
     */
    public static String getRunningProcessName(Context context) {
        if (context == null) {
            return "";
        } else {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
                Iterator<ActivityManager.RunningAppProcessInfo> processes = processList.iterator();

                while (processes.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = processes.next();
                    if (processInfo.pid == android.os.Process.myPid()) {
                        return processInfo.processName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public static synchronized String getSdkVersion() {
        return "2.0";
    }

    public static synchronized String getAppLabel(Context context) {
        String labelName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // labelRes is a string resource id; if looking it up throws, the catch leaves
            // labelName null.
            int resId = pi.applicationInfo.labelRes;
            labelName = context.getResources().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return labelName;
    }

    public static synchronized String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static synchronized String getPackageName(Context context) {
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Returns the package name recorded in PackageInfo, which is looked up by the
            // context's own package name.
            packageName = pi.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageName;
    }

    public static synchronized String getAppProcessName(Context context) {
        String processName = null;
        try {
            // Returns the process name declared in ApplicationInfo, without looking at which
            // process is actually running, unlike getRunningProcessName.
            processName = context.getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return processName;
    }
}
