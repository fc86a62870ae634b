/*
 * UTC time helpers built around a fixed base instant at the start of 2013. A per-thread UTC
 * Calendar formats millisecond timestamps as text and as Oracle TO_TIMESTAMP expressions. Minute
 * counts are measured from BASE_TIME_MS, and dates before it are rejected. Small sleep and
 * random-int helpers sit alongside.
 */
package oracle.apmaas.common.utility;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Time Utility
 */
public final class TimeUtils {
	/**
	 * Each thread gets its own UTC, US-locale Calendar, so getUTCDateString can set its time
	 * without locking.
	 */
	public static class UtcCalendarThreadLocal extends ThreadLocal<Calendar> {
		@Override
	    protected Calendar initialValue() {
	        return Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
	    }
	}
	
	private static final UtcCalendarThreadLocal sUtcCalendarThreadLocal = new UtcCalendarThreadLocal ();

	/**
	 * The instance is reused by later calls on this thread, so changing its zone here also changes
	 * what getUTCDateString prints afterwards.
	 */
	public static Calendar getUtcCalendar() {
		return sUtcCalendarThreadLocal.get();
	}
	
	public static TimeZone getUtcTimeZone(){
		return sUtcCalendarThreadLocal.get().getTimeZone();
	}
		
	public static final long MS_PER_MIN = TimeUnit.MINUTES.toMillis(1);
	public static final long MS_PER_HOUR = TimeUnit.HOURS.toMillis(1);
	
	// equivalent of "2013-01-01 00:00:00" in Oracle
	public static final int BASE_YEAR = 2013;
	public static final Timestamp BASE_TIME = TimeUtils.getBaseTime(BASE_YEAR);
	/**
	 * This must follow BASE_TIME, because static fields initialise in textual order and reading
	 * BASE_TIME before it is set would throw a NullPointerException.
	 */
	public static final long BASE_TIME_MS = BASE_TIME.getTime();
	public static final String BASE_TIME_STR = "TO_TIMESTAMP('2013-01-01 00:00:00' , 'YYYY-MM-DD HH24:MI:SS')";

	public static final long SLOP_IN_MS = TimeUnit.MINUTES.toMillis(30); 
	
	public static String getOracleTimestampString(long ts) {
		return "TO_TIMESTAMP('" + getUTCDateString(ts) + "', 'YYYY-MM-DD HH24:MI:SS.FF3')";
	}
	
	public static String getUTCDateString(Date date) {
		return getUTCDateString(date.getTime());
	}
	
	public static String getUTCDateString(long ts) {
		Calendar c = getUtcCalendar();
		c.setTimeInMillis(ts);

		// Calendar.MONTH is zero-based, hence the +1, and only milliseconds are zero-padded, so
		// 09:05:07.042 UTC on 3 Feb 2014 prints as "2014-2-3 9:5:7.042".
		return "" + c.get(Calendar.YEAR) + "-" +
				 ( c.get(Calendar.MONTH) + 1) + "-" +
				 c.get(Calendar.DATE) + " " +
				 c.get(Calendar.HOUR_OF_DAY) + ":" +
				 c.get(Calendar.MINUTE) + ":" +
				 c.get(Calendar.SECOND) + "." + String.format("%03d", c.get(Calendar.MILLISECOND));
	}
	
	private static Timestamp getBaseTime(int baseYear) {
		Calendar cal = Calendar.getInstance(Locale.US);
		cal.set(baseYear, Calendar.JANUARY, 1, 0, 0, 0);	
		cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		long time = cal.getTimeInMillis();
		// Calendar.set leaves the millisecond field at the current time's value, so the remainder
		// is dropped to land on a whole second.
		time = time - (time % 1000);
		return new Timestamp(time);
	}
	
	// Get local time zone base time
	public static Timestamp getLocalBaseTime(int baseYear) {
		Calendar cal = Calendar.getInstance(Locale.US);
		cal.set(baseYear, Calendar.JANUARY, 1, 0, 0, 0);	
		cal.getTimeZone();
		long time = cal.getTimeInMillis();
		time = time - (time % 1000);
		return new Timestamp(time);
	}
	
	public static long getMinuteEpoch(Date date) {
		long diff = getAndCheckDiffFromEpoch(date);
		// Integer division drops partial minutes, so 150,000 ms after the base gives 2.
		return diff/MS_PER_MIN;
	}	
	
	public static long getAndCheckDiffFromEpoch(Date date) {
		long diff = date.getTime() - BASE_TIME_MS;
		if (diff < 0) {
			throw new IllegalStateException("Dates must be after 2013 epoch (" + BASE_TIME +  "), date is " + date.toString());
		}
		return diff;
	}
	
	public static void sleepInSec(int seconds) {
		try {
			Thread.sleep(seconds*1000);
		} catch (InterruptedException ex) {		
		}
	}
	
	public static void sleepInMillSec(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException ex) {		
		}
	}
	
	private static Random s_nextRandomValue = new Random (System.currentTimeMillis() + System.nanoTime()); 
	
	public static int getRandomInt(int n) {
		return s_nextRandomValue.nextInt(n);
	}
}
