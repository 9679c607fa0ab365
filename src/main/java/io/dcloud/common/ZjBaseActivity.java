/*
 * Real Activity that hosts a plug-in page. onCreate instantiates the PluginBaseActivity subclass
 * named by the intent's "className" extra, attaches it and forwards onCreate. Later callbacks are
 * forwarded too: results and permissions after the system handling, menu and key events before it,
 * and destroy before the activity's own teardown.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

/**
 * 代理 Activity：按 intent 的 "className" 创建插件页面并转发回调
 */
public class ZjBaseActivity extends Activity {
    private PluginBaseActivity plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String className = getIntent().getStringExtra("className");
        // The class needs a public no-argument constructor and must extend PluginBaseActivity. A
        // missing or null name, a failed construction or a wrong type is wrapped into a
        // RuntimeException, so onCreate fails.
        try {
            plugin = (PluginBaseActivity) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // attach comes before onCreate so the plug-in's setContentView already has its proxy.
        plugin.attach(this);
        plugin.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The plug-in goes first, and the default handling runs only if it returns false.
        return plugin.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return plugin.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        plugin.onDestroy();
        // The plug-in tears down first, while the activity's views still exist.
        super.onDestroy();
    }
}
