/*
 * Uses JUnit 4 asserts to pin down the contract of ValidationUtil's static checks: each check
 * returns null when its input passes and a non-null result when it fails. The tests cover required
 * values, decimal scale, five ordering and equality comparisons plus not-equal over int and
 * BigDecimal, and date ordering through two overloads. Every trailing string argument is the same
 * constant, so only pass or fail is asserted, never what the result contains. The only state the
 * tests share is one Date created when the class loads, so they can run in any order.
 */
package hk.dalmevo.fmk.common.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class ValidationUtilTest {

	/**
	 * Passed for every message-related string parameter; since it is identical everywhere, no
	 * assert can tell those parameters apart.
	 */
	private static final String TEST_STRING = "abc";
	private static final String STRING_WITH_WHITESPACE = " \t  ";
	/**
	 * Created once when the class loads and reused by both date tests; passing this same instance
	 * as both dates gives an exact tie for the equal-dates cases.
	 */
	private static Date date = new Date();

	/**
	 * The second argument changes the outcome: with null, an empty string or numeric zero passes,
	 * but when the value equals the second argument (empty string to empty string, 0 to 0) it
	 * fails; a null value fails with either second argument.
	 */
	@Test
	public void testValidateRequired() {
		assertNotNull(ValidationUtil.validateRequired(null, null, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateRequired(null, "", TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateRequired("", null, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateRequired("", "", TEST_STRING,
				TEST_STRING, TEST_STRING));

		// The trimmed whitespace is checked with the same two second arguments as the empty
		// string, and the same outcomes are expected.
		String trimmedStringWithWhitespace = CommonUtil.trim(STRING_WITH_WHITESPACE);

		assertNotNull(ValidationUtil.validateRequired(
				trimmedStringWithWhitespace, "", TEST_STRING, TEST_STRING,
				TEST_STRING));
		assertNull(ValidationUtil.validateRequired(trimmedStringWithWhitespace,
				null, TEST_STRING, TEST_STRING, TEST_STRING));
		// Autoboxed Integer zero matched against Integer zero fails, while the zero-valued
		// BigDecimal and a current Date pass when the second argument is null.
		assertNotNull(ValidationUtil.validateRequired(0, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateRequired(0, null, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateRequired(BigDecimal.ZERO, null,
				TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateRequired(new Date(), null,
				TEST_STRING, TEST_STRING, TEST_STRING));
	}

	/**
	 * With 2 as the limit, acceptance depends on the written scale and not on the numeric value:
	 * "0.00" has scale 2 and passes, while "0.000" is numerically equal but has scale 3 and fails.
	 */
	@Test
	public void testValidateDecimalNumber() {
		assertNull(ValidationUtil.validateDecimalNumber(BigDecimal.ZERO, 2,
				TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateDecimalNumber(new BigDecimal("0.00"), 2,
				TEST_STRING, TEST_STRING, TEST_STRING));
		// Sign and integer size do not matter here: both 10000.01 and -10000.01 have scale 2 and
		// pass.
		assertNull(ValidationUtil.validateDecimalNumber(
				new BigDecimal("10000.01"), 2, TEST_STRING, TEST_STRING,
				TEST_STRING));
		assertNull(ValidationUtil.validateDecimalNumber(new BigDecimal(
				"-10000.01"), 2, TEST_STRING, TEST_STRING, TEST_STRING));

		assertNotNull(ValidationUtil.validateDecimalNumber(new BigDecimal(
				"0.000"), 2, TEST_STRING, TEST_STRING, TEST_STRING));
		// Adding one more digit, as in 10000.001, raises the scale to 3 and gives a failure;
		// "0.00000000001" has scale 11 and fails the same way.
		assertNotNull(ValidationUtil.validateDecimalNumber(new BigDecimal(
				"10000.001"), 2, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateDecimalNumber(new BigDecimal(
				"-10000.001"), 2, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateDecimalNumber(
				new BigDecimal("0.00000000001"), 2, TEST_STRING, TEST_STRING,
				TEST_STRING));
		assertNotNull(ValidationUtil.validateDecimalNumber(new BigDecimal(
				"-0.00000000001"), 2, TEST_STRING, TEST_STRING, TEST_STRING));
	}

	/**
	 * Strict comparison: an equal value (0 against 0) fails, and only values above the bound pass.
	 */
	@Test
	public void testValidateGreaterThan() {
		assertNotNull(ValidationUtil.validateGreaterThan(0, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateGreaterThan(1, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateGreaterThan(-1, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));

		// "0.00" has scale 2 and BigDecimal.ZERO has scale 0, yet it is treated as equal to zero
		// and fails, so the bound is compared by numeric value.
		assertNotNull(ValidationUtil.validateGreaterThan(new BigDecimal("0.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateGreaterThan(new BigDecimal("0.01"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateGreaterThan(new BigDecimal("1.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateGreaterThan(new BigDecimal(
				"-0.01"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateGreaterThan(new BigDecimal(
				"-1.00"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
	}

	/**
	 * Inclusive form: the tie 0 against 0 passes, and only values below the bound fail.
	 */
	@Test
	public void testValidateGreaterThanAndEqualTo() {
		assertNull(ValidationUtil.validateGreaterThanAndEqualTo(0, 0,
				TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateGreaterThanAndEqualTo(1, 0,
				TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateGreaterThanAndEqualTo(-1, 0,
				TEST_STRING, TEST_STRING, TEST_STRING));

		assertNull(ValidationUtil.validateGreaterThanAndEqualTo(new BigDecimal(
				"0.00"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateGreaterThanAndEqualTo(new BigDecimal(
				"0.01"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateGreaterThanAndEqualTo(new BigDecimal(
				"1.00"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateGreaterThanAndEqualTo(new BigDecimal(
				"-0.01"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateGreaterThanAndEqualTo(new BigDecimal(
				"-1.00"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
	}

	/**
	 * Mirror of the greater-than test: 0 against 0 and any positive value fail, and only values
	 * below the bound pass.
	 */
	@Test
	public void testValidateLessThan() {
		assertNotNull(ValidationUtil.validateLessThan(0, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateLessThan(1, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateLessThan(-1, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));

		assertNotNull(ValidationUtil.validateLessThan(new BigDecimal("0.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateLessThan(new BigDecimal("0.01"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateLessThan(new BigDecimal("1.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		// The smallest negative step shown, -0.01, already counts as below zero and passes.
		assertNull(ValidationUtil.validateLessThan(new BigDecimal("-0.01"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateLessThan(new BigDecimal("-1.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
	}

	/**
	 * Inclusive form of less-than: ties pass and only values above the bound fail.
	 */
	@Test
	public void testValidateLessThanAndEqualTo() {
		assertNull(ValidationUtil.validateLessThanAndEqualTo(0, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateLessThanAndEqualTo(1, 0,
				TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateLessThanAndEqualTo(-1, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));

		assertNull(ValidationUtil.validateLessThanAndEqualTo(new BigDecimal(
				"0.00"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateLessThanAndEqualTo(new BigDecimal(
				"0.01"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateLessThanAndEqualTo(new BigDecimal(
				"1.00"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateLessThanAndEqualTo(new BigDecimal(
				"-0.01"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateLessThanAndEqualTo(new BigDecimal(
				"-1.00"), BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
	}

	/**
	 * "0.00" passes against BigDecimal.ZERO here, although BigDecimal.equals would treat the two
	 * as different because their scales differ, so equality has to be numeric, as compareTo gives.
	 */
	@Test
	public void testValidateEqualTo() {
		assertNull(ValidationUtil.validateEqualTo(0, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateEqualTo(1, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateEqualTo(-1, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));

		assertNull(ValidationUtil.validateEqualTo(new BigDecimal("0.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateEqualTo(new BigDecimal("0.01"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateEqualTo(new BigDecimal("1.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateEqualTo(new BigDecimal("-0.01"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNotNull(ValidationUtil.validateEqualTo(new BigDecimal("-1.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
	}

	/**
	 * Exact inverse of the equal-to test on the same inputs: every case that passed there fails
	 * here, and every failure there passes here.
	 */
	@Test
	public void testValidateNotEqualTo() {
		assertNotNull(ValidationUtil.validateNotEqualTo(0, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateNotEqualTo(1, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateNotEqualTo(-1, 0, TEST_STRING,
				TEST_STRING, TEST_STRING));

		assertNotNull(ValidationUtil.validateNotEqualTo(new BigDecimal("0.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateNotEqualTo(new BigDecimal("0.01"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateNotEqualTo(new BigDecimal("1.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateNotEqualTo(new BigDecimal("-0.01"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateNotEqualTo(new BigDecimal("-1.00"),
				BigDecimal.ZERO, TEST_STRING, TEST_STRING, TEST_STRING));
	}

	/**
	 * The six-argument overload, called with nulls for its fourth and fifth parameters. A null on
	 * either side passes, as do equal dates, so only an ordering violation yields a result.
	 */
	@Test
	public void testValidateToDateAfterFromDateDateDateStringListOfStringListOfStringString() {
		assertNull(ValidationUtil.validateToDateAfterFromDate(null, date, TEST_STRING, null, null, TEST_STRING));
		assertNull(ValidationUtil.validateToDateAfterFromDate(date, null, TEST_STRING, null, null, TEST_STRING));
		assertNull(ValidationUtil.validateToDateAfterFromDate(date, date, TEST_STRING, null, null, TEST_STRING));

		// The calendar holds the date returned by DateUtil.increaseOneDay, which the asserts treat
		// as later than date.
		Calendar c = Calendar.getInstance();
		c.setTime(DateUtil.increaseOneDay(date));
		// Putting the later date first fails and putting it second passes, so the first argument
		// must not come after the second.
		assertNotNull(ValidationUtil.validateToDateAfterFromDate(c.getTime(), date, TEST_STRING, null, null, TEST_STRING));
		assertNull(ValidationUtil.validateToDateAfterFromDate(date, c.getTime(), TEST_STRING, null, null, TEST_STRING));
	}

	/**
	 * The four-argument overload is expected to match the six-argument one on every case: null on
	 * either side and equal dates pass, and only the later date in first position fails.
	 */
	@Test
	public void testValidateToDateAfterFromDateDateDateStringString() {
		assertNull(ValidationUtil.validateToDateAfterFromDate(null, date, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateToDateAfterFromDate(date, null, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateToDateAfterFromDate(date, date, TEST_STRING, TEST_STRING));

		Calendar c = Calendar.getInstance();
		c.setTime(DateUtil.increaseOneDay(date));
		assertNotNull(ValidationUtil.validateToDateAfterFromDate(c.getTime(), date, TEST_STRING, TEST_STRING));
		assertNull(ValidationUtil.validateToDateAfterFromDate(date, c.getTime(), TEST_STRING, TEST_STRING));
	}

}
