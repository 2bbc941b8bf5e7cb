/*
 * Formats a message timestamp relative to now. A time on the same calendar day shows a
 * period-of-day word plus HH:mm, a time in the same year shows MM-dd HH:mm, and any other time
 * shows yyyy-MM-dd HH:mm, all in MessageUtils2's locale.
 */
package com.baidu.searchbox.push;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimeUtils {
	
	private static Calendar getCalendar(long time){
		final Locale locale = MessageUtils2.getLocale();
		Calendar cal = Calendar.getInstance(locale);
		cal.setTimeInMillis(time);
		return cal;
	}

	
	public static boolean isSameDay(long time1, long time2){
		final Calendar c1 = getCalendar(time1);
		final Calendar c2 = getCalendar(time2);
		
		// A match needs year, month and day-of-month together; for example, 5 March this year and
		// 5 March last year differ only in YEAR.
		if(c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
				c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
				c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)){
			return true;
		}else{
			return false;
		}
	}
	
	private static boolean isSameYear(long time1, long time2){
		final Calendar c1 = getCalendar(time1);
		final Calendar c2 = getCalendar(time2);
		
		if(c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)){
			return true;
		}else{
			return false;
		}
	}
	
	public static String formatTime(long time1){
		String text = "";
		final long currenttime = System.currentTimeMillis();
		final Calendar c1 = getCalendar(time1);
		
		if(isSameDay(currenttime, time1)){
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", MessageUtils2.getLocale());
			int hour = c1.get(Calendar.HOUR_OF_DAY);
			
			// The hour range picks the prefix, and hours 0 to 5 fall through to the last branch.
			// For example, 13:05 today gives the third prefix followed by 13:05.
			if(hour >= 6  && hour < 8){
				text = "\u65e9\u4e0a";
			}else if(hour>=8 && hour <12){
				text = "\u4e0a\u5348";
			}else if(hour >= 12 && hour <14){
				text = "\u4e2d\u5348";
			}else if(hour >= 14 && hour <18){
				text = "\u4e0b\u5348";
			}else if(hour >= 18 && hour <24){
				text = "\u665a\u4e0a";
			}else{
				text = "\u51cc\u6668";
			}
			text = text + sdf.format(c1.getTime());
		}else if(isSameYear(currenttime, time1)){
			text =  new SimpleDateFormat("MM-dd HH:mm", MessageUtils2.getLocale()).format(c1.getTime());
		}else{
			 text =  new SimpleDateFormat("yyyy-MM-dd HH:mm", MessageUtils2.getLocale()).format(c1.getTime()); 
		}
		return text;
	}
}
