/*
 * Returns an id for this installation. It is made once as a random UUID, written to a file named
 * INSTALLATION in the app's files directory, and cached in memory after the first read.
 */
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class InstallationId {
    private static String cachedId = null;

    public synchronized static String getInstallationId(Context context) {
        if (cachedId == null) {
            // 使用一个文件记录之前生成的ID
            File file = new File(context.getFilesDir(), "INSTALLATION");

            try {
                // Only the first call on a fresh install writes the file. Later launches read the
                // same UUID back, so the id stays stable until the app's files are removed.
                if (!file.exists()) {

                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(UUID.randomUUID().toString().getBytes());
                    } finally {
                        out.close();
                    }
                }

                RandomAccessFile f = new RandomAccessFile(file, "r");
                try {
                    byte[] bytes = new byte[(int) f.length()];
                    f.readFully(bytes);
                    cachedId = new String(bytes);
                } finally {
                    f.close();
                }
            } catch (Exception e) {
                // Any I/O failure is rethrown unchecked, so callers get an exception rather than
                // null.
                throw new RuntimeException(e);
            }


        }
        return cachedId;
    }
}
