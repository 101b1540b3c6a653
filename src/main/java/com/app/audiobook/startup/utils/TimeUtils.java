/*
 * Formats and compares epoch-millisecond times with the device's default calendar, time zone and
 * locale, and turns eight-character date strings into dotted form.
 */
package com.app.audiobook.startup.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static String getCurrentDateFormatted() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(cal.getTime());
    }

    public static long diffOfDate(long beginTime, long endTime) throws Exception {
        Date d1 = new Date(beginTime);
        Date d2 = new Date(endTime);

        // Integer division truncates toward zero, so a 36-hour gap gives 1 and an end before the
        // begin gives a negative count.
        long diffInDays = (d2.getTime() - d1.getTime()) / (24 * 60 * 60 * 1000);
        return diffInDays;
    }

    public static String getDateFormat(String format, long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        return sdf.format(calendar.getTime());
    }

    public static String getDateFormatWithDot(String strDate){
        StringBuffer date = new StringBuffer();
        // Only an eight-character input is split, as 4-2-2, so "12345678" becomes "1234.56.78";
        // any other length returns an empty string.
        if(strDate.length() == 8){
            date.append(strDate.substring(0,4));
            date.append(".");
            date.append(strDate.substring(4,6));
            date.append(".");
            date.append(strDate.substring(6,8));
        }
        return date.toString();
    }
}
