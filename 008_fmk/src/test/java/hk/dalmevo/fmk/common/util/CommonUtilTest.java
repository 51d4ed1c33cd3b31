/*
 * Exercises the static helpers of CommonUtil, one behaviour per test, pinning down how each treats
 * null, empty, whitespace-only and padded input. Most tests share the same string constants, so
 * changing one constant alters the expectations of several tests at once. The tests keep no state
 * between them and need no call order; testGenerateID alone relies on repeated calls giving
 * different results.
 */
package hk.dalmevo.fmk.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class CommonUtilTest {	
	
	/**
	 * Typed as String so that passing it selects the String overload; a bare null literal would
	 * instead pick the most specific overload, or fail to compile when several reference overloads
	 * match, such as isNullOrEmpty for String, Collection and Map.
	 */
	private static final String NULL_STRING = null;
	
	/**
	 * Typed as Object so that convertNullToEmpty and isNull resolve to their Object overloads
	 * rather than the String or Short ones.
	 */
	private static final Object NULL_OBJECT = null;
	
	private static final String TEST_STRING = "abc";
	
	private static final String STRING_WITH_LEADING_AND_TRAILING_WHITESPACE = "    abc    ";
	
	private static final String STRING_WITH_TRAILING_WHITESPACE = "abc    ";
	
	private static final String STRING_WITH_LEADING_WHITESPACE = "    abc";
	
	/**
	 * Holds a tab between spaces, so the blank checks must treat more than the space character as
	 * whitespace.
	 */
	private static final String STRING_WITH_WHITESPACE = " \t  ";
	
	@Test
	public void testConvertEmptyToNull() {
		// Both empty and null collapse to null, while non-empty text comes back unchanged.
		Assert.assertNull(CommonUtil.convertEmptyToNull(""));
		Assert.assertNull(CommonUtil.convertEmptyToNull(NULL_STRING));
		Assert.assertEquals(TEST_STRING, CommonUtil.convertEmptyToNull(TEST_STRING));
	}
	
	@Test
	public void testConvertNullToEmptyObject() {
		Object o = new Integer(1);
		Assert.assertEquals("", CommonUtil.convertNullToEmpty(NULL_OBJECT));
		// The Object overload returns the value's string form, here "1" for the Integer 1.
		Assert.assertEquals(o.toString(), CommonUtil.convertNullToEmpty(o));
	}
	
	@Test
	public void testConvertNullToEmptyString() {
		Assert.assertEquals("", CommonUtil.convertNullToEmpty(""));
		Assert.assertEquals("", CommonUtil.convertNullToEmpty(NULL_STRING));
		Assert.assertEquals(TEST_STRING, CommonUtil.convertNullToEmpty(TEST_STRING));
	}
	
	@Test
	public void testContains() {
		int[] itemList = {1, 2, 3, 4, 5};
		Assert.assertTrue(CommonUtil.contains(1, itemList));
		Assert.assertFalse(CommonUtil.contains(0, itemList));
		// A null array must give false rather than throw.
		Assert.assertFalse(CommonUtil.contains(0, null));
	}
	
	@Test
	public void testIsNullShort() {
		Short s = null;
		Assert.assertTrue(CommonUtil.isNull(s));
		
		s = Short.parseShort("1");
		Assert.assertFalse(CommonUtil.isNull(s));
		
	}
	
	@Test
	public void testIsNullOrEmptyString() {
		Assert.assertTrue(CommonUtil.isNullOrEmpty(""));
		Assert.assertTrue(CommonUtil.isNullOrEmpty(NULL_STRING));
		Assert.assertFalse(CommonUtil.isNullOrEmpty(TEST_STRING));
		// Padded text is not empty but whitespace-only text is, so the check looks at content once
		// whitespace is set aside, not at raw length.
		Assert.assertFalse(CommonUtil.isNullOrEmpty(STRING_WITH_LEADING_AND_TRAILING_WHITESPACE));
		Assert.assertFalse(CommonUtil.isNullOrEmpty(STRING_WITH_TRAILING_WHITESPACE));
		Assert.assertFalse(CommonUtil.isNullOrEmpty(STRING_WITH_LEADING_WHITESPACE));
		Assert.assertTrue(CommonUtil.isNullOrEmpty(STRING_WITH_WHITESPACE));
	}

	
	@Test
	public void testIsNullObject() {
		Object o = new Integer(1);
		Assert.assertTrue(CommonUtil.isNull(NULL_OBJECT));
		Assert.assertFalse(CommonUtil.isNull(o));
	}
	
	@Test
	public void testIsNullOrEmptyCollectionOfT() {
		Collection<Object> c = null;
		
		Assert.assertTrue(CommonUtil.isNullOrEmpty(c));
		
		c = new ArrayList<Object>();
		Assert.assertTrue(CommonUtil.isNullOrEmpty(c));
		c.add(TEST_STRING);
		Assert.assertFalse(CommonUtil.isNullOrEmpty(c));
	}
	
	@Test
	public void testIsNullOrEmptyMapOfKV() {
		Map<Object, Object> m = null;
		
		Assert.assertTrue(CommonUtil.isNullOrEmpty(m));
		
		m = new HashMap<Object, Object>();
		Assert.assertTrue(CommonUtil.isNullOrEmpty(m));
		
		m.put(TEST_STRING, TEST_STRING);
		Assert.assertFalse(CommonUtil.isNullOrEmpty(m));

	}
	
	@Test
	public void testToBoolean() {
		// Accepted true forms are "1" and Y, YES and TRUE in upper or lower case; null, blank and
		// any other text such as "abc" give false.
		Assert.assertTrue(CommonUtil.toBoolean("1"));
		Assert.assertTrue(CommonUtil.toBoolean("Y"));
		Assert.assertTrue(CommonUtil.toBoolean("y"));
		Assert.assertTrue(CommonUtil.toBoolean("YES"));
		Assert.assertTrue(CommonUtil.toBoolean("yes"));
		Assert.assertTrue(CommonUtil.toBoolean("TRUE"));
		Assert.assertTrue(CommonUtil.toBoolean("true"));
		
		Assert.assertFalse(CommonUtil.toBoolean(NULL_STRING));
		Assert.assertFalse(CommonUtil.toBoolean(STRING_WITH_WHITESPACE));
		Assert.assertFalse(CommonUtil.toBoolean(TEST_STRING));
	}
	
	@Test
	public void testGenerateID() {
		Assert.assertNotNull(CommonUtil.generateID());
		// Two consecutive calls must differ, so the ID cannot be a fixed or cached value.
		Assert.assertNotEquals(CommonUtil.generateID(), CommonUtil.generateID());
	}
	
	@Test
	public void testToXMLString() {
		// Null yields an empty string; the array output is checked only by fragments, so header or
		// wrapper text around them may change without breaking this test.
		Assert.assertEquals("", CommonUtil.toXMLString(NULL_OBJECT));
		String[] strArray = {TEST_STRING, TEST_STRING, TEST_STRING};
		String outString = CommonUtil.toXMLString(strArray);
		Assert.assertTrue(outString.contains("<array class=\"java.lang.String\" length=\"3\">"));
		Assert.assertTrue(outString.contains("<string>" + TEST_STRING + "</string>"));
	}
	
	@Test
	public void testTrim() {
		Assert.assertEquals(TEST_STRING, CommonUtil.trim(STRING_WITH_LEADING_AND_TRAILING_WHITESPACE));
		Assert.assertEquals(TEST_STRING, CommonUtil.trim(STRING_WITH_TRAILING_WHITESPACE));
		Assert.assertEquals(TEST_STRING, CommonUtil.trim(STRING_WITH_LEADING_WHITESPACE));
		// Whitespace-only, null and empty input all come back as an empty string, never null.
		Assert.assertEquals("", CommonUtil.trim(STRING_WITH_WHITESPACE));
		Assert.assertEquals("", CommonUtil.trim(NULL_STRING));
		Assert.assertEquals("", CommonUtil.trim(""));
	}
	
	@Test
	public void testTrimRight() {
		// Only trailing whitespace goes: "    abc    " becomes "    abc".
		Assert.assertEquals(STRING_WITH_LEADING_WHITESPACE, CommonUtil.trimRight(STRING_WITH_LEADING_AND_TRAILING_WHITESPACE));
		Assert.assertEquals(TEST_STRING, CommonUtil.trimRight(STRING_WITH_TRAILING_WHITESPACE));
		Assert.assertEquals(STRING_WITH_LEADING_WHITESPACE, CommonUtil.trimRight(STRING_WITH_LEADING_WHITESPACE));
		Assert.assertEquals("", CommonUtil.trimRight(STRING_WITH_WHITESPACE));
		Assert.assertEquals("", CommonUtil.trimRight(NULL_STRING));
		Assert.assertEquals("", CommonUtil.trimRight(""));
	}
	
	@Test
	public void testTrimLeft() {
		// Only leading whitespace goes: "    abc    " becomes "abc    ".
		Assert.assertEquals(STRING_WITH_TRAILING_WHITESPACE, CommonUtil.trimLeft(STRING_WITH_LEADING_AND_TRAILING_WHITESPACE));
		Assert.assertEquals(STRING_WITH_TRAILING_WHITESPACE, CommonUtil.trimLeft(STRING_WITH_TRAILING_WHITESPACE));
		Assert.assertEquals(TEST_STRING, CommonUtil.trimLeft(STRING_WITH_LEADING_WHITESPACE));
		Assert.assertEquals("", CommonUtil.trimLeft(STRING_WITH_WHITESPACE));
		Assert.assertEquals("", CommonUtil.trimLeft(NULL_STRING));
		Assert.assertEquals("", CommonUtil.trimLeft(""));
	}
	
	@Test
	public void testHasLength() {
		Assert.assertTrue(CommonUtil.hasLength(TEST_STRING));		
		Assert.assertFalse(CommonUtil.hasLength(NULL_STRING));
		// Unlike isNullOrEmpty, only null and zero length are asserted here; no whitespace case is
		// tested.
		Assert.assertFalse(CommonUtil.hasLength(""));
	}
	
	@Test
	public void testIsBypassRule() {
		List<String> bypassList = new ArrayList<String>();
		// An empty list matches nothing, and null or empty keys still do not match once "abc" is
		// listed.
		Assert.assertFalse(CommonUtil.isBypassRule(bypassList, TEST_STRING));
		bypassList.add(TEST_STRING);
		Assert.assertTrue(CommonUtil.isBypassRule(bypassList, TEST_STRING));
		Assert.assertFalse(CommonUtil.isBypassRule(bypassList, NULL_STRING));
		Assert.assertFalse(CommonUtil.isBypassRule(bypassList, ""));
		/* Surrounding whitespace should not matter:
		 * padded variants of "abc" are expected to match
		 */
		Assert.assertTrue(CommonUtil.isBypassRule(bypassList, STRING_WITH_LEADING_AND_TRAILING_WHITESPACE));
		Assert.assertTrue(CommonUtil.isBypassRule(bypassList, STRING_WITH_LEADING_WHITESPACE));
		Assert.assertTrue(CommonUtil.isBypassRule(bypassList, STRING_WITH_TRAILING_WHITESPACE));
		// A whitespace-only key trims to nothing and must not match.
		Assert.assertFalse(CommonUtil.isBypassRule(bypassList, STRING_WITH_WHITESPACE));
	}
	
	@Test
	public void testSplit() {
		// Null or empty text or delimiter gives null, not an empty list.
		Assert.assertNull(CommonUtil.split(NULL_STRING, TEST_STRING));	
		Assert.assertNull(CommonUtil.split(TEST_STRING, NULL_STRING));	
		Assert.assertNull(CommonUtil.split("", TEST_STRING));	
		Assert.assertNull(CommonUtil.split(TEST_STRING, ""));	
		// Adjacent delimiters produce no token: "a,,b,c" splits to a, b, c.
		Assert.assertEquals(CommonUtil.split("a,,b,c", ","), Arrays.asList("a", "b", "c"));
		Assert.assertFalse(CommonUtil.split("a,,b,c", ",").contains(""));
	}
	
	@Test
	public void testSplitWithEmptyToken() {
		Assert.assertNull(CommonUtil.splitWithEmptyToken(NULL_STRING, TEST_STRING));	
		Assert.assertNull(CommonUtil.splitWithEmptyToken(TEST_STRING, NULL_STRING));	
		Assert.assertNull(CommonUtil.splitWithEmptyToken("", TEST_STRING));	
		Assert.assertNull(CommonUtil.splitWithEmptyToken(TEST_STRING, ""));	
		// The same input keeps the empty token between the two commas: a, "", b, c.
		Assert.assertEquals(CommonUtil.splitWithEmptyToken("a,,b,c", ","), Arrays.asList("a", "", "b", "c"));
		Assert.assertTrue(CommonUtil.splitWithEmptyToken("a,,b,c", ",").contains(""));
	}
	
	@Test
	public void testToLikeString() {
		Assert.assertNull(CommonUtil.toLikeString(NULL_STRING));	
		Assert.assertNull(CommonUtil.toLikeString(""));
		// Text is wrapped in percent signs for a SQL LIKE match, so "abc" becomes "%abc%"; null
		// and empty give null.
		Assert.assertEquals("%" + TEST_STRING + "%", CommonUtil.toLikeString(TEST_STRING));
	}
}
