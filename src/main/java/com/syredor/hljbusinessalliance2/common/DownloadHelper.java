package com.syredor.hljbusinessalliance2.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 头像：相册、拍照、裁剪
 * 请求码：拍照 = type（小于10000），相册 = type*20000，裁剪 = 100000000+type
 */
public class DownloadHelper {

	private static final int ALBUM_FACTOR = 20000;
	private static final int CROP_BASE = 100000000;

	private static File photoFile;
	private static File cropFile;

	/**
	 * 从相册选择
	 */
	public static void pickFromAlbum(Activity activity, int type) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		activity.startActivityForResult(intent, type * ALBUM_FACTOR);
	}

	/**
	 * 拍照
	 */
	public static void takePhoto(Activity activity, int type) {
		photoFile = new File(getImageDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		activity.startActivityForResult(intent, type);
	}

	public static File getPhotoFile() {
		return photoFile;
	}

	/**
	 * 裁剪图片
	 */
	public static void cropImage(Activity activity, Uri uri, int type) {
		cropFile = new File(getImageDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", "JPEG");
		activity.startActivityForResult(intent, CROP_BASE + type);
	}

	/**
	 * 裁剪后的图片路径
	 */
	public static String getImagePath(Intent data) {
		Uri uri = data.getData();
		if (uri != null && "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return cropFile == null ? null : cropFile.getAbsolutePath();
	}

	private static File getImageDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "head");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
