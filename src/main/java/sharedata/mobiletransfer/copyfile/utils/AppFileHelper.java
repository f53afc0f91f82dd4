/*
 * Builds lists of P2PFileInfo for transfer. getInstalledApps lists non-system apps from the
 * package manager, and getSpecificTypeFiles lists media-store files matched by extension.
 * fillFileInfo fills in name, size text and type on entries that already carry a path and size.
 * The class also opens a file with a viewer chosen by its extension, reads an icon from an APK
 * file, and checks whether a package is installed. The static packageManager is reassigned on
 * every getInstalledApps call.
 */
package sharedata.mobiletransfer.copyfile.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.umeng.analytics.pro.K;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sharedata.mobiletransfer.copyfile.AppContext;

@SuppressWarnings("unused")
public class AppFileHelper {
	private static final String TAG = "d";
	/**
	 * Keeps at most two decimals and drops trailing zeros, so 1.50 prints as "1.5".
	 */
	public static final DecimalFormat sizeFormat = new DecimalFormat("####.##");
	private static PackageManager packageManager = null;// 包管理

	public static List<P2PFileInfo> getInstalledApps() {
		Context mContext = AppContext.getInstance();
		packageManager = mContext.getPackageManager();
		List<ApplicationInfo> infos = packageManager.getInstalledApplications(
				PackageManager.GET_UNINSTALLED_PACKAGES);
		// Sorting by display label makes the result alphabetical by the name the user sees.
		Collections.sort(infos, new ApplicationInfo.DisplayNameComparator(packageManager));
		List<P2PFileInfo> fileappinfo = new ArrayList<P2PFileInfo>();
		fileappinfo.clear();
		for (ApplicationInfo info : infos) {
			// Keeps only apps without FLAG_SYSTEM set.
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				P2PFileInfo finfo = new P2PFileInfo();
				Log.i("tag", "label = " + info.loadLabel(packageManager) + "");
				String appName = info.loadLabel(packageManager).toString();
				finfo.setDrawable(info.loadIcon(packageManager));
				finfo.setName(appName + ".apk");
				finfo.setNameDesc(appName);
				// Type 2 marks apps; fillFileInfo's case 2 leaves the type field untouched.
				finfo.setFileType(2);
				finfo.type = 2;
				// The APK path comes from sourceDir. An entry is dropped by nulling finfo when the
				// path is null, the file size is zero, or the package lookup fails.
				try {
					PackageManager pm = AppContext.getInstance().getPackageManager();
					ApplicationInfo appInfo = pm.getApplicationInfo(
							info.packageName,
							0);
					String filepath = appInfo.sourceDir;
					Log.i("tag", "filepath = " + filepath + "");
					if (filepath != null) {
						finfo.setFilePath(filepath);
						File file = new File(filepath);
						long size = file.length();
						if (size > 0l) {
							finfo.setSizeDesc(K.a(size));
							finfo.setSize(size);
						} else {
							finfo = null;
						}
					} else {
						finfo = null;
					}
				} catch (PackageManager.NameNotFoundException e) {
					finfo = null;
					e.printStackTrace();
				}
				if (finfo != null) {
					// Duplicates are judged by P2PFileInfo.equals.
					if (!(fileappinfo.contains(finfo))) {
						fileappinfo.add(finfo);
					}
				}
			}
		}
		return fileappinfo;
	}

	/**
	 * Returns null for a null context, an unparseable archive or any exception.
	 */
	public static Drawable getApkIcon(Context context, String apkPath) {
		if (context == null) {
			return null;
		}
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(apkPath,
					PackageManager.GET_ACTIVITIES);
			if (info != null) {
				ApplicationInfo appInfo = info.applicationInfo;
				// Pointing both source dirs at the archive lets loadIcon read the icon from an APK
				// that is not installed.
				appInfo.sourceDir = apkPath;
				appInfo.publicSourceDir = apkPath;
				return appInfo.loadIcon(pm);
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	public static void openFile(Context context, String filepath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);

		File file = new File(filepath);

		Uri uri = Uri.fromFile(file);

		boolean isImage = false;
		boolean isAudio = false;
		boolean isVideo = false;
		boolean isText = false;

		// lastIndexOf > 0 matches the extension anywhere after index 0, not only at the end. For
		// "a.mp4.txt" both video and text are set, and the else-if order below picks video. When
		// nothing matches, the intent is started with no data or type.
		if (filepath != null && !filepath.equals("")) {
			if (filepath.lastIndexOf(".jpg") > 0
					|| filepath.lastIndexOf(".jpeg") > 0) {
				isImage = true;
			}
			if (filepath.lastIndexOf(".mp3") > 0) {
				isAudio = true;
			}
			if (filepath.lastIndexOf(".mp4") > 0) {
				isVideo = true;
			}
			if (filepath.lastIndexOf(".txt") > 0) {
				isText = true;
			}
		}

		if (isImage) {
			intent.setDataAndType(uri, "image/*");
		} else if (isAudio) {
			intent.setDataAndType(uri, "audio/*");
		} else if (isVideo) {
			intent.setDataAndType(uri, "video/*");
		} else if (isText) {
			intent.setDataAndType(uri, "text/plain");
		}

		context.startActivity(intent);
	}

	/**
	 * Builds one LIKE clause per extension, joined with OR. For example, {".pdf", ".doc"} gives
	 * "_data LIKE ? OR _data LIKE ?" with the arguments "%.pdf" and "%.doc". Results sort by
	 * modified date in ascending order.
	 */
	public static List<P2PFileInfo> getSpecificTypeFiles(Context context,
			String[] extensions) {
		List<P2PFileInfo> list = new ArrayList<P2PFileInfo>();
		Uri filesUri = MediaStore.Files.getContentUri("external");
		String[] filters = new String[2];
		filters[0] = "_data";
		filters[1] = "title";
		String selection = "";
		String[] selectionArgs = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			if (i != 0) {
				selection = selection + " OR ";
			}
			selection = selection + "_data" + " LIKE ?";
			selectionArgs[i] = "%" + extensions[i];
		}
		Cursor cursor = context.getContentResolver().query(filesUri,
				filters, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				try {
					String path = cursor.getString(0);

					P2PFileInfo p2pFileInfo = new P2PFileInfo();
					p2pFileInfo.setFilePath(path);
					Log.d(TAG, "getSpecificTypeFiles: filePath = " + path);

					try {
						long length = new File(path).length();
						// File.length returns 0 for missing files too, so empty and missing files
						// are both skipped. Only column 0 is read, even though the title is also
						// queried.
						if (length != 0l) {
							p2pFileInfo.setSize(length);
						} else {
							continue;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					list.add(p2pFileInfo);
				} catch (Exception e) {
					Log.i("FileUtils", "------>>>" + e.getMessage());
				}
			}
			cursor.close();
		}
		Log.i(TAG, "getSize ===>>> " + list.size());
		return list;
	}

	/**
	 * Null elements are skipped, and any element that is not a P2PFileInfo throws
	 * ClassCastException. The name becomes the text after the last '/'.
	 */
	public static List fillFileInfo(List infos, int filetypename) {
		if (infos != null && infos.size() > 0) {
			for (Object object : infos) {
				if (object != null) {
					P2PFileInfo file = (P2PFileInfo) object;
					String sdpath = "";
					String filepath = file.getFilePath();
					if (filepath != null && !filepath.equals("")) {
						sdpath = filepath.substring(filepath.lastIndexOf("/") + 1);
					}

					file.setName(sdpath);
					long bytes = file.getSize();
					String filesize = "";
					// KB values are rounded by DecimalFormat, while MB and GB values are truncated
					// to two decimals by integer division. Example: 1536 gives "1.5KB", and
					// 5000000 gives 500000000 / 1048576 = 476, then 4.76, so "4.76MB".
					if (bytes < 0) {
						filesize = "0B";
					} else if (bytes / 1024 < 1) {
						filesize = bytes
								+ "B";
					} else if ((bytes / (1024 * 1024)) < 1) {
						filesize = sizeFormat
								.format((((float) bytes) / 1024))
								+ "KB";
					} else if ((bytes / (1024 * 1024 * 1024)) < 1) {
						double td = (bytes * 100) / (1024 * 1024) / 100.0f;
						filesize = sizeFormat.format(td)
								+ "MB";
					} else {
						double td = (bytes * 100) / (1024 * 1024 * 1024) / 100.0f;
						filesize = sizeFormat.format(td)
								+ "GB";
					}

					file.setSizeDesc(filesize);
					// Types 0, 1, 3 and 4 copy into the public type field; 2 and unknown values
					// leave it as it is, while setFileType always receives the argument.
					switch (filetypename) {
					case 1:
						file.type = 1;
						break;
					case 4:
						file.type = 4;
						break;
					case 3:
						file.type = 3;
						break;
					case 0:
						file.type = 0;
						break;
					case 2:
						break;
					}
					file.setFileType(filetypename);

				}
			}
		}

		return infos;
	}

	/**
	 * The argument is a package name; null or empty returns false without a lookup.
	 */
	public static boolean isAppInstalled(Context context, String uri) {
		if (TextUtils.isEmpty(uri)) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

}
