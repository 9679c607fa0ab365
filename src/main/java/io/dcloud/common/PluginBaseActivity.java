/*
 * Plug-in page logic run inside ZjBaseActivity, the real Activity. attach must come first, since
 * setContentView, findViewById and getPackageName all delegate to the proxy. The lifecycle and
 * result methods are empty defaults for subclasses to override.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

/**
 * 插件页面：由 ZjBaseActivity（代理 Activity）创建并转发生命周期
 */
public class PluginBaseActivity {
    public Activity proxy;
    public Bundle bundle;

    public void attach(Activity activity) {
        proxy = activity;
        // getExtras returns null when the starting intent has no extras, so bundle can be null.
        bundle = activity.getIntent().getExtras();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        proxy.setContentView(layoutResID);
    }

    public View findViewById(int id) {
        return proxy.findViewById(id);
    }

    public String getPackageName() {
        return proxy.getPackageName();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    //返回 false：未处理，交给代理 Activity 默认处理
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Returning false lets the proxy's default key handling run, which for back closes the page.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDestroy() {
    }
}
