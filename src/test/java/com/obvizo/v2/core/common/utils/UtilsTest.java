/*
 * Checks Utils helpers on small fixed inputs. The email pattern lists only capitals, so the test
 * expects isRegexValid to match regardless of case.
 */
package com.obvizo.v2.core.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void rulesOfRegexRowsAndStrings() {
		String email = "^(?!\\.)[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}$"; // the newsletter's pattern
		assertTrue(Utils.isRegexValid("jane.doe@example.com", email));
		assertFalse(Utils.isRegexValid(".jane@example.com", email));
		// Five items in rows of two need three rows, and item 4, counted from 0, sits in row 2.
		assertEquals(3, Utils.calculateTotalNumberRaws(5, 2));
		assertEquals(2, Utils.calculateRawPositionOfItem(4, 2));
		assertFalse(Utils.isStringNonNull(null) || Utils.isStringNonNull("") || Utils.isStringValid(null) || Utils.isStringValid(" "));
	}
}
