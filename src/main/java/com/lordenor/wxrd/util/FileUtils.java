/*
 * File helpers for copying, creating parent directories, emptying directories, human-readable
 * sizes and an image cache. loadImageFile builds an Rx pipeline that first emits a cached PNG
 * under getAppDirectory(), keyed by the URL's hashCode. Only when that file is missing does it
 * download the image synchronously on an io thread, write it as PNG and emit that file. Results
 * arrive on the main thread.
 */
package com.lordenor.wxrd.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileUtils {

	public final static int KB = 1 * 1024;
	public final static long MB = 1 * 1024 * 1024;
	/**
	 * Evaluated in int arithmetic; 2^30 = 1073741824 still fits below Integer.MAX_VALUE.
	 */
	public final static long GB = 1 * 1024 * 1024 * 1024;

	/**
	 * Any existing file at newPath is overwritten; a missing oldFile does nothing, and errors are
	 * only printed. The two streams are closed in separate try blocks, so a failing close on one
	 * still closes the other.
	 */
	public static void copyFile(File oldFile, String newPath) {

		InputStream inStream = null;
		FileOutputStream fs = null;
		try {

			if (oldFile.exists()) {
				inStream = new FileInputStream(oldFile);
				fs = new FileOutputStream(newPath);
				byte[] buffer = new byte[1444];
				int count = 0;
				while ((count = inStream.read(buffer)) != -1) {
					fs.write(buffer, 0, count);
				}
			}

		} catch (Exception e) {
			System.out.println("error  ");
			e.printStackTrace();
		} finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
			} catch (IOException ignored) {
			}
			try {
				if (fs != null) {
					fs.close();
				}
			} catch (IOException ignored) {
			}
		}

	}

	/**
	 * Returns true at once for an existing regular file, otherwise creates the parent directories
	 * first. A path that exists as a directory reaches createNewFile and yields false. A file with
	 * no parent path also yields false.
	 */
	public static boolean createFile(File file) {

		if (file == null) {
			return false;
		}

		if (isFileExists(file) && isFile(file)) {
			return true;
		}

		if (!createDirectory(file.getParentFile())) {
			return false;
		}

		try {

			return file.createNewFile();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static boolean createDirectory(File file) {

		if (file == null) {
			return false;
		}

		if (isFileExists(file) && isDir(file)) {
			return true;
		}

		return file.mkdirs();
	}

	/**
	 * Directories are recursed into but never removed themselves, so after a call on a directory
	 * only its (empty) subdirectory tree remains.
	 */
	public static void deleteFile(File file) {

		if (file == null || !file.exists()) {
			return;
		}

		if (file.isFile()) {

			file.delete();

		} else if (file.isDirectory()) {

			File[] files = file.listFiles();

			if (files == null) {
				return;
			}

			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
		}
	}

	/***
	 * 格式化单位
	 */
	public static String formatFileSize(long size) {
		// "#.00" always prints two decimals and drops a lone leading zero: 1536 gives 1.50K, 512
		// gives 512.00B and 0 gives .00B.
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (size < KB) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < MB) {
			fileSizeString = df.format((double) size / KB) + "K";
		} else if (size < GB) {
			fileSizeString = df.format((double) size / MB) + "M";
		} else {
			fileSizeString = df.format((double) size / GB) + "G";
		}
		return fileSizeString;
	}

	private static final String PNG_SUFFIX = ".png";


	/**
	 * An empty URL fails at once with the load-failed message. With showProgress set, the errorRes
	 * string is toasted on the main thread just before the download starts.
	 */
	public static Observable<File> loadImageFile(final String url, final boolean showProgress, final @StringRes int errorRes) {

		if (TextUtils.isEmpty(url)) {
			return Observable.error(new Throwable(App.getAppString(R.string.load_pic_failed)));
		}

		Logcat.tag("ArticleTemplateImpl").log("ImageLoader url %s", url);

		// The name comes only from url.hashCode(), so it may be negative (e.g. "-123.png"), and
		// two URLs with equal hashes share one file.
		final File cacheFile = new File(FileUtils.getAppDirectory(), url.hashCode() + PNG_SUFFIX);

		// Completes without emitting when there is no cached file, which makes concat move on to
		// the download.
		Observable<File> memCache = Observable.create(new Observable.OnSubscribe<File>() {
			@Override
			public void call(Subscriber<? super File> subscriber) {
				if (cacheFile.exists()) {
					subscriber.onNext(cacheFile);
				}
				subscriber.onCompleted();
			}
		});

		Observable<File> bitmapFile = Observable.create(new Observable.OnSubscribe<Bitmap>() {
			@Override
			public void call(Subscriber<? super Bitmap> subscriber) {
				if (showProgress) {
					Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.subscribe(integer -> ToastUtils.showToastRes(errorRes));
				}

				// Blocks until the image is decoded; this runs on the io thread chosen by
				// subscribeOn below.
				Bitmap image = ImageLoader.getInstance().loadImageSync(url, ImageLoaderHelper.getInstance().getArgb4444Options());
				if (image != null) {
					subscriber.onNext(image);
				} else {
					subscriber.onError(new Throwable(App.getAppString(R.string.load_pic_failed)));
				}
				subscriber.onCompleted();
			}
		}).flatMap(image -> Observable.create(subscriber -> {
			try {
				FileOutputStream out = new FileOutputStream(cacheFile);
				try {
					// PNG is lossless, so Bitmap.compress ignores the quality value 10.
					image.compress(Bitmap.CompressFormat.PNG, 10, out);
				} finally {
					out.close();
				}
				subscriber.onNext(cacheFile);
			} catch (IOException e) {
				e.printStackTrace();
				subscriber.onError(new Throwable(App.getAppString(R.string.load_pic_failed)));
			}
		}));

		// first() takes the cache hit if there is one, otherwise the freshly written file.
		return Observable.concat(memCache, bitmapFile)
				.first()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());

	}

	/**
	 * Reads the MediaStore DATA column for the URI. Any failure, including a null cursor, falls
	 * back to contentUri.getPath().
	 */
	public static String getRealPathFromUri(Uri contentUri, ContentResolver contentResolver) {
		String result;
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(contentUri, proj, null, null, null);
			cursor.moveToFirst();
			int idx = cursor.getColumnIndex(proj[0]);
			result = cursor.getString(idx);
			cursor.close();
		} catch (Exception e) {
			result = contentUri.getPath();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Builds the path on external storage from the app name, with a trailing slash so callers can
	 * append a file name. A failed mkdirs is only logged, and the path is returned anyway.
	 */
	public static String getAppDirectory() {

		String path = Environment.getExternalStorageDirectory() + "/" + App.getAppString(R.string.app_name) + "/";

		File directory = new File(path);

		if (!directory.exists()) {
			boolean mkdirs = directory.mkdirs();
			Logcat.tag("FileUtils").log("mkdirs %b", mkdirs);
		}

		return path;
	}

    public static boolean isDir(File file) { return (file != null && file.isDirectory()); }
	public static boolean isFile(File file) { return (file != null && file.isFile()); }
	public static boolean isFileExists(File file) { return (file != null && file.exists()); }

}
