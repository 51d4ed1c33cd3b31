/*
 * Checks DataTypeUtil's conversions between Boolean and Short flags, and its property copying
 * between TestClassA and TestClassB in both directions.
 */
package hk.dalmevo.fmk.common.util;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class DataTypeUtilTest {
	
	
	@Test
	public void testBooleanObjectToShortObjectBoolean() {
			// True maps to 1 and false to 0, and null stays null instead of defaulting to either.
			Assert.assertEquals(new Short("1"), DataTypeUtil.booleanObjectToShortObject(true));
			Assert.assertEquals(new Short("0"), DataTypeUtil.booleanObjectToShortObject(false));
			Assert.assertNull(DataTypeUtil.booleanObjectToShortObject(null));
			

	}
	@Test
	public void testBooleanObjectToShortObjectBoolean1() {
			Assert.assertEquals(new Short("1"), DataTypeUtil.booleanObjectToShortObject(Boolean.TRUE));
			Assert.assertEquals(new Short("0"), DataTypeUtil.booleanObjectToShortObject(Boolean.FALSE));
			Assert.assertNull(DataTypeUtil.booleanObjectToShortObject(null));
	}
	
	@Test
	public void testShortObjectToBooleanObject() {
			// Only zero reads as false; any other value, negative ones included, reads as true,
			// and null gives false rather than null.
			Assert.assertFalse(DataTypeUtil.shortObjectToBooleanObject(new Short("0")));
			Assert.assertTrue(DataTypeUtil.shortObjectToBooleanObject(new Short("1")));
			Assert.assertTrue(DataTypeUtil.shortObjectToBooleanObject(new Short("2")));
			Assert.assertTrue(DataTypeUtil.shortObjectToBooleanObject(new Short("-2")));
			Assert.assertTrue(DataTypeUtil.shortObjectToBooleanObject(new Short("-1")));
			Assert.assertFalse(DataTypeUtil.shortObjectToBooleanObject(null));
	}
	
	
	@Test
	public void testCopyPropertiesObjectClassOfT() {
		TestClassA a = new TestClassA();
		a.setMyInt(123);
		a.setMyString("abc");
		
		// The class form builds a new target and fills it from same-named properties; myDate is
		// set on the copy only afterwards, so the return trip checks a date value as well as the
		// int and the string.
		TestClassB b = DataTypeUtil.copyProperties(a, TestClassB.class);
		Assert.assertEquals(a.getMyInt(), b.getMyInt());
		Assert.assertEquals(a.getMyString(), b.getMyString());
		
		b.setMyDate(new Date());
		TestClassA a2 = DataTypeUtil.copyProperties(b, TestClassA.class);
		Assert.assertEquals(a2.getMyInt(), b.getMyInt());
		Assert.assertEquals(a2.getMyString(), b.getMyString());
		Assert.assertEquals(a2.getMyDate(), b.getMyDate());
	}
	
	
	@Test
	public void testCopyPropertiesObjectObject() {
		TestClassA a = new TestClassA();
		a.setMyInt(123);
		a.setMyString("abc");
		
		TestClassB b = new TestClassB();
		// The instance form fills an existing target in place instead of returning a new one, and
		// is checked with the same values and the same round trip.
		DataTypeUtil.copyProperties(a, b);
		Assert.assertEquals(a.getMyInt(), b.getMyInt());
		Assert.assertEquals(a.getMyString(), b.getMyString());
		
		b.setMyDate(new Date());
		TestClassA a2 = new TestClassA();
		DataTypeUtil.copyProperties(b, a2);
		Assert.assertEquals(a2.getMyInt(), b.getMyInt());
		Assert.assertEquals(a2.getMyString(), b.getMyString());
		Assert.assertEquals(a2.getMyDate(), b.getMyDate());
		
	}
}
