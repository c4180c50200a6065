/*
 * Formats a Calendar's instant with a SimpleDateFormat pattern, in the default time zone rather
 * than the calendar's own.
 */
package com.taltator.rbpm.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateFormatUtil {
	public static String formatCalendar(Calendar calendar, String format) {
		Date date = calendar.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}
}
