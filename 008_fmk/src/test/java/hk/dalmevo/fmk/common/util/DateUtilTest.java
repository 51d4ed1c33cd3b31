/*
 * Exercises the date helper with JUnit 4, checking ordinary values and its behaviour on null and
 * empty input. Most results are read back through a Calendar and compared with the same
 * calculation done directly on the shared static date. Null cases are tested in two ways. The
 * ExpectedException rule is armed only just before the final call, because the test ends at the
 * throw. Flag-and-catch blocks are used where one method has to check several failing calls.
 */
package hk.dalmevo.fmk.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

public class DateUtilTest
{
    /**
     * Starts as none, so a test passes normally; once expect is called, the test passes only if a
     * later statement throws that type.
     */
    @Rule
    public ExpectedException exception = ExpectedException.none();
    
    private final static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Created once when the class loads, so every test compares against the same instant rather
     * than a fresh now.
     */
    private static Date date = new Date();
    private final static String DATE = "2014-11-03 17:13:33";
    
    @Test
    public void testGenerateID()
    {
        Assert.assertNotNull(DateUtil.generateID());
        // Only the length of the ID is checked, not its characters; each call is checked on its
        // own.
        Assert.assertTrue(DateUtil.generateID().length() == 17);
    }
    
    @Test
    public void testTruncateTime()
    {
        Assert.assertNull(DateUtil.truncateTime(null));
        
        Date date2 = DateUtil.truncateTime(date);
        Calendar c = Calendar.getInstance();
        c.setTime(date2);
        
        // The truncated value is read in the default time zone, so every field below the day must
        // be zero.
        Assert.assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
        Assert.assertEquals(0, c.get(Calendar.MINUTE));
        Assert.assertEquals(0, c.get(Calendar.SECOND));
        Assert.assertEquals(0, c.get(Calendar.MILLISECOND));
    }
    
    @Test
    public void testGetYear()
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Assert.assertEquals(c.get(Calendar.YEAR), DateUtil.getYear(date));
        
        // The positive assertion comes first because nothing after the expected throw would run.
        exception.expect(NullPointerException.class);
        DateUtil.getYear(null);
    }
    
    @Test
    public void testGetMonth()
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH is zero-based, so getMonth must return 1 to 12; for November Calendar
        // gives 10 and getMonth must give 11.
        Assert.assertEquals(c.get(Calendar.MONTH) + 1, DateUtil.getMonth(date));
        
        exception.expect(NullPointerException.class);
        DateUtil.getMonth(null);
    }
    
    @Test
    public void testStringToDate()
    {
        // The flag stays false if the call returns normally or throws ParseException instead, so
        // the assertion below fails in those cases.
        boolean flag = false;
        try
        {
            DateUtil.stringToDate(null, "");
        }
        catch (NullPointerException e)
        {
            flag = true;
        }
        catch (ParseException e)
        {
            // do nothing
        }
        Assert.assertTrue(flag);
        
        flag = false;
        try
        {
            DateUtil.stringToDate("", null);
        }
        catch (NullPointerException e)
        {
            flag = true;
        }
        catch (ParseException e)
        {
            // do nothing
        }
        Assert.assertTrue(flag);
        
        flag = false;
        try
        {
            // Empty text with an empty pattern must raise ParseException rather than return a
            // date.
            DateUtil.stringToDate("", "");
        }
        catch (ParseException e)
        {
            flag = true;
        }
        Assert.assertTrue(flag);
        
        flag = false;
        try
        {
            DateUtil.stringToDate(DATE, "");
        }
        catch (ParseException e)
        {
            flag = true;
        }
        Assert.assertTrue(flag);
        
        flag = false;
        try
        {
            Date date = DateUtil.stringToDate(DATE, DATE_FORMAT);
            
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            Assert.assertEquals(2014, c.get(Calendar.YEAR));
            // 10 is November: the "11" in DATE minus one for Calendar's zero-based months.
            Assert.assertEquals(10, c.get(Calendar.MONTH));
            Assert.assertEquals(3, c.get(Calendar.DAY_OF_MONTH));
            Assert.assertEquals(17, c.get(Calendar.HOUR_OF_DAY));
            Assert.assertEquals(13, c.get(Calendar.MINUTE));
            Assert.assertEquals(33, c.get(Calendar.SECOND));
        }
        catch (ParseException e)
        {
            flag = true;
        }
        Assert.assertFalse(flag);
    }
    
    @Test
    public void testDateToCalendar()
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.equals compares the time and the calendar settings, so the result must match a
        // default Calendar.getInstance set to the same instant.
        Assert.assertEquals(c, DateUtil.dateToCalendar(date));
        
        exception.expect(NullPointerException.class);
        DateUtil.dateToCalendar(null);
    }
    
    @Test
    public void testDayDiffCalendarCalendar()
    {
        boolean flag = false;
        try
        {
            DateUtil.dayDiff(null, Calendar.getInstance());
        }
        catch (NullPointerException e)
        {
            flag = true;
        }
        Assert.assertTrue(flag);
        
        flag = false;
        try
        {
            DateUtil.dayDiff(Calendar.getInstance(), null);
        }
        catch (NullPointerException e)
        {
            flag = true;
        }
        Assert.assertTrue(flag);
        
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);
        c2.add(Calendar.DAY_OF_MONTH, 1);
        
        // Argument order matters here: passing the later calendar first must give a positive
        // result.
        Assert.assertTrue(DateUtil.dayDiff(c2, c) > 0);
        
        c2.setTime(date);
        // The test expects 0 for 23 hours 59 minutes whatever the time of day in date, even when
        // midnight is crossed. So a day only counts once a full day has elapsed.
        c2.add(Calendar.HOUR, 23);
        c2.add(Calendar.MINUTE, 59);
        
        Assert.assertTrue(DateUtil.dayDiff(c2, c) == 0);
    }
    
    @Test
    public void testDayDiffDateDate()
    {
        boolean flag = false;
        try
        {
            DateUtil.dayDiff(null, date);
        }
        catch (NullPointerException e)
        {
            flag = true;
        }
        Assert.assertTrue(flag);
        
        flag = false;
        try
        {
            DateUtil.dayDiff(date, null);
        }
        catch (NullPointerException e)
        {
            flag = true;
        }
        Assert.assertTrue(flag);
        
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);
        c2.add(Calendar.DAY_OF_MONTH, 1);
        
        // The Date overload must keep the same sign rule and the same null handling as the
        // Calendar one.
        Assert.assertTrue(DateUtil.dayDiff(c2.getTime(), date) > 0);
        
        c2.setTime(date);
        c2.add(Calendar.HOUR, 23);
        c2.add(Calendar.MINUTE, 59);
        
        Assert.assertTrue(DateUtil.dayDiff(c2.getTime(), date) == 0);
    }
    
    @Test
    public void testDateToString()
    {
        // The method returns an empty string instead of throwing when the date is null or the
        // pattern is null or empty.
        Assert.assertEquals("", DateUtil.dateToString(null, DATE_FORMAT));
        Assert.assertEquals("", DateUtil.dateToString(date, null));
        Assert.assertEquals("", DateUtil.dateToString(date, ""));
        
        boolean flag = false;
        DateFormat df = new SimpleDateFormat(DATE_FORMAT);
        Date inDate = null;
        try
        {
            // DATE is parsed with the same pattern in the default zone, so formatting it back must
            // reproduce the exact text.
            inDate = df.parse(DATE);
        }
        catch (ParseException e)
        {
            flag = true;
        }
        
        Assert.assertEquals(DATE, DateUtil.dateToString(inDate, DATE_FORMAT));
        Assert.assertFalse(flag);
    }
    
    @Test
    public void testIncreaseOneDay()
    {
        Assert.assertNull(DateUtil.increaseOneDay(null));
        
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtil.increaseOneDay(date));
        // Stepping back one day must give exactly the original instant, which proves the time of
        // day and the milliseconds are kept.
        c.add(Calendar.DAY_OF_MONTH, -1);
        
        Assert.assertEquals(c.getTime(), date);
    }
    
    @Test
    public void testDecreaseOneDay()
    {
        Assert.assertNull(DateUtil.decreaseOneDay(null));
        
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtil.decreaseOneDay(date));
        // This is the mirror of the increase test: going forward one day must undo the decrease
        // exactly.
        c.add(Calendar.DAY_OF_MONTH, 1);
        
        Assert.assertEquals(c.getTime(), date);
    }
    
    @Test
    public void testAddDay()
    {
        // A null date gives null rather than an exception.
        Assert.assertNull(DateUtil.addDay(null, 1));
        
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtil.addDay(date, 10));
        c.add(Calendar.DAY_OF_MONTH, -10);
        
        Assert.assertEquals(c.getTime(), date);
        
        // A negative amount must move backwards, so adding 10 days afterwards restores the
        // original instant.
        c.setTime(DateUtil.addDay(date, -10));
        c.add(Calendar.DAY_OF_MONTH, 10);
        
        Assert.assertEquals(c.getTime(), date);
    }
}
