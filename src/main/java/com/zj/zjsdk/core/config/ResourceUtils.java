/*
 * Looks up a resource's integer id by name and type within the running app's own package.
 */
package com.zj.zjsdk.core.config;

import android.content.Context;

public final class ResourceUtils {

	// 根据Resourse名获取指定类型实例
    public static int getResourceId(Context context, String resName, String resType) {
        return context.getResources().getIdentifier(resName, resType, context.getPackageName());
    }
}
