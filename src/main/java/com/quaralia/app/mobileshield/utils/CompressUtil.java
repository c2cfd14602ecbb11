/*
 * Copies the files dir out to extdata.zip, in a package-named folder on external storage, and back
 * again. saveDataToExt walks the tree recursively and stores each file under its path relative to
 * the files dir. deCompressExtData writes each entry back to that relative path, creating parent
 * folders first. Only files become entries, so empty folders are not kept. Both directions share
 * copy, which moves bytes until its input ends.
 */
package com.quaralia.app.mobileshield.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Keeps the app's files dir in a zip on external storage, so that a new install gets its data back.
 */
public class CompressUtil {

    private static File extDataFile(Context context) {
        return new File(new File(Environment.getExternalStorageDirectory(), context.getPackageName()), "extdata.zip");
    }

    /** Zips the files dir to extdata.zip. */
    public static void saveDataToExt(Context context) throws IOException {
        File zip = extDataFile(context);
        // The package folder may not exist yet; mkdirs creates it so the output stream can open.
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            zipDir(context.getFilesDir(), "", out);
        }
    }

    private static void zipDir(File dir, String prefix, ZipOutputStream out) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The prefix grows by one level per folder: a file b.txt in folder a becomes the
                // entry a/b.txt.
                zipDir(file, prefix + file.getName() + "/", out);
            } else {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
        }
    }

    /** Unzips extdata.zip, when there is one, into the files dir. */
    public static void deCompressExtData(Context context) throws IOException {
        File zip = extDataFile(context);
        if (!zip.exists()) {
            return;
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // ZipInputStream reads as the current entry's stream, so copy stops at the end of each
            // entry rather than the end of the zip.
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File file = new File(context.getFilesDir(), entry.getName());
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // n may be smaller than the buffer: a 20000-byte file goes through in reads of at most
        // 8192 bytes, and each write sends only the n bytes just read.
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
