/*
 * Checks passwords against a fixed policy and tells whether a password is due for change.
 * validatePassword runs four checks in a fixed order: length, a letter, a digit, then no
 * dictionary word. It returns the code of the first check that fails, or 0. The first three checks
 * each build a one-rule validator run through validateByRule, while the dictionary check drives
 * its own validator. isPasswordExpired stands apart and reads its month interval from application
 * configuration.
 */
package hk.dalmevo.fmk.common.util;

import edu.vt.middleware.dictionary.ArrayWordList;
import edu.vt.middleware.dictionary.WordListDictionary;
import edu.vt.middleware.dictionary.WordLists;
import edu.vt.middleware.dictionary.sort.ArraysSort;
import edu.vt.middleware.password.AlphabeticalCharacterRule;
import edu.vt.middleware.password.CharacterCharacteristicsRule;
import edu.vt.middleware.password.DictionarySubstringRule;
import edu.vt.middleware.password.DigitCharacterRule;
import edu.vt.middleware.password.LengthRule;
import edu.vt.middleware.password.Password;
import edu.vt.middleware.password.PasswordData;
import edu.vt.middleware.password.PasswordValidator;
import edu.vt.middleware.password.Rule;
import edu.vt.middleware.password.RuleResult;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Utils class for password
 */
public final class PasswordUtil {
	//------------------------------------------------
	//: Constants
	//------------------------------------------------
	public static final int RESPONSE_CODE_OK = 0;
	/**
	 * Codes returned by validatePassword; a password failing several checks reports only the
	 * earliest.
	 */
	public static final int RESPONSE_CODE_INVALID_LENGTH = 1;
	public static final int RESPONSE_CODE_NO_ALPHABET = 2;
	public static final int RESPONSE_CODE_NO_NUMBER = 3;
	public static final int RESPONSE_CODE_HAS_DICTIONARY_WORD = 4;
	public static final int PASSWORD_MIN_LEN = 6;
	public static final int PASSWORD_MAX_LEN = 15;
	
	private static final String DEFAULT_DICTIONARY_LIST_PATH = "/dictionary/dictionary.txt";
	/**
	 * Smallest word length the dictionary search starts from.
	 */
	private static final int DICTIONARY_WORD_MIN_LENGTH = 3;
	
	//------------------------------------------------
	//: Methods
	//------------------------------------------------
	// Common, validation
	/**
	 * Check default system password (e.g., first time password) expires
	 * @param lastPasswordChangeDateTime
	 * @return true - expired, false - not expired
	 */
	public static boolean isPasswordExpired(final Date lastPasswordChangeDateTime) {
		// The interval is read from configuration on every call; a non-numeric value makes
		// parseInt throw NumberFormatException.
		final int defaultPasswordUpdateMonthInterval = Integer.parseInt(AppResourceUtil.getInstance().getAppConfigData().getValue("DEFAULT.PASSWORD.UPDATE.MONTH.INTERVAL"));
		
		final Calendar passwordDeadlineCalendar = Calendar.getInstance();
    	// After the configured number of months since last password change
		passwordDeadlineCalendar.setTime(lastPasswordChangeDateTime);
		// Calendar.add clamps the day to the target month: a change on the 31st, with an interval
		// of 1 landing in a 30-day month, gives a deadline on the 30th.
		passwordDeadlineCalendar.add(Calendar.MONTH, defaultPasswordUpdateMonthInterval);
    	
    	final Calendar todayCalendar = Calendar.getInstance();
    	
		// At exactly the deadline the password still counts as not expired.
		return todayCalendar.after(passwordDeadlineCalendar);
	}
	
	/**
	 * Example: "abc" returns 1 before letters or digits are examined, and "abcdefg" passes length
	 * and letter checks and returns 3. The dictionary file is read only once the first three
	 * checks pass, and its I/O errors reach the caller.
	 */
	public static int validatePassword(final String password) throws FileNotFoundException, IOException {
		if(!isValidLength(password))
			return RESPONSE_CODE_INVALID_LENGTH;
		if(!isContainAlphabet(password))
			return RESPONSE_CODE_NO_ALPHABET;
		if(!isContainNumber(password))
			return RESPONSE_CODE_NO_NUMBER;
		if(isContainDictionaryWord(password))
			return RESPONSE_CODE_HAS_DICTIONARY_WORD;
		return RESPONSE_CODE_OK;
	}
	
	// Private methods ----------------------------------------------------------------------------------
	private static boolean isValidLength(final String userPassword) {
		// Set the password min length 6 char and max length 15 char
		final LengthRule lengthRule = new LengthRule(PASSWORD_MIN_LEN, PASSWORD_MAX_LEN);
		final List<Rule> ruleList = new ArrayList<>();
		ruleList.add(lengthRule);
		return validateByRule(ruleList, userPassword);		
	}
	
	private static boolean isContainAlphabet(final String userPassword) {
		// The characteristics rule holds sub-rules; this one asks for at least one alphabetical
		// character.
		final CharacterCharacteristicsRule charRule = new CharacterCharacteristicsRule();
		charRule.getRules().add(new AlphabeticalCharacterRule(1));
		final List<Rule> ruleList = new ArrayList<>();
		ruleList.add(charRule);
		return validateByRule(ruleList, userPassword);
	}
	
	private static boolean isContainNumber(final String userPassword) {
		final CharacterCharacteristicsRule charRule = new CharacterCharacteristicsRule();
		// Same structure as the letter check, asking for at least one digit.
		charRule.getRules().add(new DigitCharacterRule(1));
		final List<Rule> ruleList = new ArrayList<>();
		ruleList.add(charRule);
		return validateByRule(ruleList, userPassword);
	}
	
	/**
	 * The word list is loaded and sorted from the classpath on every call.
	 */
	private static boolean isContainDictionaryWord(final String userPassword) throws FileNotFoundException, IOException {
		//Dictionary list of the classpath resource "/dictionary/dictionary.txt"
		final String path = DEFAULT_DICTIONARY_LIST_PATH;
		// A missing resource gives a null stream, turned here into FileNotFoundException.
		final InputStream ins = PasswordUtil.class.getResourceAsStream(path);
		//Find the file
		if(ins == null) throw new FileNotFoundException(path + " is not found");
		final ArrayWordList awl = WordLists.createFromReader(
				// Use BufferedReader wrapping InputStreamReader
				new BufferedReader[] { new BufferedReader(new InputStreamReader(ins)), },
				// Set false for case insensitive matching.
				false,
				// Using the sort algorithm ArraySort.
				new ArraysSort());
		//Create an instance of WordListDictionary
		final WordListDictionary dict = new WordListDictionary(awl);
		//Create an instance of DictionarySubstringRule
		final DictionarySubstringRule dictRule = new DictionarySubstringRule(dict);
		final List<Rule> ruleList = new ArrayList<>();
		ruleList.add(dictRule);
		final PasswordValidator validator = new PasswordValidator(ruleList);
		final PasswordData passwordData = new PasswordData(new Password(userPassword));
		// The loop re-runs one validator with the word length set to 3, then 4, up to the password
		// length. A 7-character password gets runs for 3 through 7, stopping at the first invalid
		// result. A password under 3 characters never enters the loop and yields false.
		RuleResult result = new RuleResult();
		// Finding dictionary word started from 3 char
		for(int i = DICTIONARY_WORD_MIN_LENGTH; i <= passwordData.getPassword().length(); i++) {
			// Set the word length to find out the dictionary words
			dictRule.setWordLength(i);
			// Validate the password against rules
			result = validator.validate(passwordData);
			// An invalid result means a dictionary word was found
			if(!result.isValid()) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Each caller passes a single-rule list, so the result is that rule's verdict.
	 */
	private static boolean validateByRule(final List<Rule> ruleList, final String userPassword) {
		final PasswordValidator validator = new PasswordValidator(ruleList);
		final PasswordData passwordData = new PasswordData(new Password(userPassword));
		final RuleResult result = validator.validate(passwordData);
		return result.isValid();
	}
	
}
