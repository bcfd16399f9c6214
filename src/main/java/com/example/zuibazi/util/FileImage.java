package com.example.zuibazi.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photos taken or cropped for upload live in one folder on external storage.
 */
public class FileImage {

	public static String path = Environment.getExternalStorageDirectory().getPath() + "/zuibazi";

	/** The file name in dir; dir is made when missing. */
	public static File getFilePath(String dir, String name) {
		File folder = new File(dir);
		folder.mkdirs();
		return new File(folder, name);
	}

	/** Saves the bitmap as PNG under path with the given name. */
	public static void saveMyBitmap(String name, Bitmap bitmap) throws IOException {
		FileOutputStream out = new FileOutputStream(getFilePath(path, name));
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
