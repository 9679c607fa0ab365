/*
 * Finishes SDK start-up once the current process name is known. ProcessNameTask looks the name up
 * off the main thread and reports it through onProcessNameReady. ensureInitialized can run the
 * same step synchronously while that lookup is pending, and the processNamePending flag makes the
 * later async result skip a second run. Init runs only in processes not listed in processNames. It
 * hands InitManager the context and app key, loads the config, initializes the configured
 * platforms and announces success.
 */
package com.zj.zjsdk.core;

import android.content.Context;
import android.os.AsyncTask;

import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.init.InitManager;
import com.zj.zjsdk.core.init.PlatformLoader;

import java.util.Arrays;

public final class SdkInitializer implements ProcessNameCallback {
    private static SdkInitializer instance = null;
    /**
     * Processes in which init is skipped; null or empty means every process initializes.
     */
    public String[] processNames;
    public Context context;
    public String appKey;
    String currentProcess;
    // Set by ProcessNameTask until its name arrives; ensureInitialized may run that step first.
    boolean processNamePending;

    private SdkInitializer() {

    }

    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    /**
     * Runs the init step now when ZjSdk.init has run but the process name has not arrived yet.
     */
    public static void ensureInitialized() {
        SdkInitializer initializer = getInstance();
        // Does nothing until context and appKey are set, or once no lookup is pending.
        if (initializer.processNamePending && initializer.context != null && initializer.appKey != null) {
            initializer.onProcessNameReady(AppInfo.getRunningProcessName(initializer.context));
        }
    }

    public static void setDebug(boolean isDebug) {
        ZjSdkConfig.isDebug = isDebug;
    }

    @Override
    final public void onProcessNameReady(String name) {
        // Cleared first, so a task result arriving later, or a repeat ensureInitialized call, does
        // not start init again. A null name clears the flag but initializes nothing.
        this.processNamePending = false;
        this.currentProcess = name;
        if (name != null) {
            this.context.getPackageName();

            if (this.processNames == null || this.processNames.length <= 0
                    || !Arrays.asList(this.processNames).contains(name)) {
                InitManager manager = InitManager.getInstance();
                manager.context = this.context;
                manager.appId = this.appKey;
                // Config must be loaded before its platforms are read. The announcement runs only
                // when the platforms loaded.
                manager.config.load(this.context, this.appKey, manager);
                manager.initSuccess = PlatformLoader.initPlatforms(manager.config.getPlatforms(), this.context);
                if (manager.initSuccess) {
                    manager.notifyInitComplete(true);
                }
            }
        }
    }

    public final class ProcessNameTask extends AsyncTask<Void, Void, String> {
        Context context;
        ProcessNameCallback callback;

        public ProcessNameTask(ProcessNameCallback callback, Context context) {
            this.callback = callback;
            this.context = context;
            // Raised when the task is created, before it executes.
            processNamePending = true;
        }

        @Override
        protected final String doInBackground(Void... params) {
            return AppInfo.getRunningProcessName(this.context);
        }

        @Override
        protected final void onPostExecute(String processName) {
            if (processNamePending) {
                this.callback.onProcessNameReady(processName);
            }
            super.onPostExecute(processName);
        }
    }

}
