package hk.dalmevo.fmk.common.util;

import java.security.InvalidParameterException;
import java.security.SecureRandom;

public class RandomUtil
{
	private final static int START = 10000;
	private final static int END = 99999;

	private static SecureRandom random = new SecureRandom();

	/**
	 * set SecureRandom when you want to use customized one
	 * 
	 * @param random
	 */
	public static void setRandom(SecureRandom random)
	{
		RandomUtil.random = random;
	}

	/**
	 * generate 5 digit number
	 * 
	 * @return
	 */
	public static int generateRandomNo()
	{
		return generateRandomNo(START, END);
	}

	public static int generateRandomNo(int start, int end)
	{
		// A fresh SecureRandom is made on every call, replacing any instance set through
		// setRandom.
		random = new SecureRandom();

		// get the range, casting to long to avoid overflow problems
		long range = (long) end - (long) start + 1;
		// compute a fraction of the range, 0 <= frac < range
		long fraction = (long) (range * random.nextDouble());
		// Both bounds are inclusive; with 10000 and 99999 the range is 90000 values.
		int randomNumber = (int) (fraction + start);
		return randomNumber;
	}

	public static int generateRandomNo(int randomNoLength)
	{
		// Lengths above 9 overflow the int bounds and give wrong ranges.
		if (randomNoLength <= 0) { throw new InvalidParameterException("Length of the random number must be > 0"); }
		int start = 1;
		int end = 1;

		for (int i = 0; i < randomNoLength - 1; i++)
		{
			start = start * 10;
		}

		for (int i = 0; i < randomNoLength; i++)
		{
			end = end * 10;
		}
		// Example: length 3 gives start 100 and end 999, so every result has exactly that many
		// digits.
		end--;

		return generateRandomNo(start, end);
	}

}
