/*
 * Holds app-wide settings as mutable statics, plus image, photo and report directories under
 * external storage, which are fixed when the class first loads.
 */
package com.taltator.rbpm.util;

import android.os.Environment;

public final class AppConfig {
	public static int pageIndex = 0;
	public static int	custType=0;
	public static int	appType=1;
	public static boolean	debugEnabled=false;
	
	//external root directory
	public static final String	externalRoot=Environment.getExternalStorageDirectory().getPath();
	// image directory
	public final static String IMAGE_PATH =externalRoot+ "/RBPM/IMAGE/";	
	// photo directory
	public final static String PHOTO_PATH =externalRoot+ "/RBPM/Photo/";
	// report directory
	public final static String REPORT_PATH =externalRoot+ "/RBPM/Report/";

	/**
	 * Joins two ints with an underscore, so joinIds(3, 7) gives "3_7".
	 */
	public static String joinIds(int i, int j) {
		return new StringBuilder(String.valueOf(i)).append("_").append(j)
				.toString();
	}
}
