package com.obvizo.v2.core.common.utils;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class Utils {

	public static boolean hasLollipop_API21() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/** False for null, empty or blank strings. */
	public static boolean isStringValid(String value) {
		return value != null && !value.trim().isEmpty();
	}

	/** False for null and empty strings. */
	public static boolean isStringNonNull(String value) {
		return value != null && !value.isEmpty();
	}

	/** Whole-value match, ignoring case. */
	public static boolean isRegexValid(String value, String regex) {
		// The pattern is compiled on every call. An invalid regex throws PatternSyntaxException.
		return value != null && Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(value).matches();
	}

	/** Reads the stream to its end as UTF-8 and closes it; null for a null or unreadable stream. */
	public static String getTextFromStream(InputStream stream) {
		if (stream == null) {
			return null;
		}
		// try-with-resources closes the given stream even when a read fails.
		try (InputStream in = stream) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// All bytes are gathered first and decoded once, so a multi-byte character split
			// across two reads stays whole.
			return out.toString("UTF-8");
		} catch (IOException e) {
			GBLog.e(Utils.class.getSimpleName(), "Unreadable stream", e);
			return null;
		}
	}

	/** The number of rows that itemCount items fill in nbColumn columns: 5 in 2 make 3. */
	public static int calculateTotalNumberRaws(int itemCount, int nbColumn) {
		// Ceiling division. nbColumn must be above 0.
		return (itemCount + nbColumn - 1) / nbColumn;
	}

	/** The 0-based row of the item at position: in 2 columns, position 4 is row 2. */
	public static int calculateRawPositionOfItem(int position, int nbColumn) {
		// nbColumn must be above 0.
		return position / nbColumn;
	}
}
