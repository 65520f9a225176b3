/*
 * Describes a mutable date and time with separate fields for year, month, day, hour, minute,
 * second and nanosecond. It also carries an optional time zone and a date-only flag, and can be
 * turned into a Calendar. It extends the raw Comparable, so compareTo accepts any object type.
 */
package app.xmp;

import java.util.Calendar;
import java.util.TimeZone;

public interface XmpDateTime extends Comparable {

    public int getNanoSecond();

    public void setNanoSecond(int nanoSecond);

    public Calendar getCalendar();

    public boolean hasTimeZone();

    public void setDay(int day);

    public int getDay();

    public void setHour(int hour);

    public boolean isLeapYear();

    public void setMonth(int month);

    public void setMinute(int minute);

    public int getMinute();

    public boolean isDateOnly();

    public void setSecond(int second);

    public int getSecond();

    public void setYear(int year);

    public int getYear();

    public int getMonth();

    public int getHour();

    public TimeZone getTimeZone();

    public void setTimeZone(TimeZone timeZone);
}
