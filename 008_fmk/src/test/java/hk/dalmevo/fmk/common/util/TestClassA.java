/*
 * Bean with an int, a String and a Date, each behind a standard getter and setter. It matches
 * TestClassB name for name and type for type, so a name-based copy can match every property.
 */
package hk.dalmevo.fmk.common.util;

import java.util.Date;

/**
 * Plain bean used by DataTypeUtilTest to check property copying.
 */
public class TestClassA {

	private int myInt;

	private String myString;

	private Date myDate;

	public int getMyInt() {
		return myInt;
	}

	public void setMyInt(int myInt) {
		this.myInt = myInt;
	}

	public String getMyString() {
		return myString;
	}

	public void setMyString(String myString) {
		this.myString = myString;
	}

	public Date getMyDate() {
		return myDate;
	}

	public void setMyDate(Date myDate) {
		this.myDate = myDate;
	}
}
