package com.obvizo.v2.core.searchv4.data;

/**
 * The ways a search shows its results, each known by a short type value.
 */
public enum SearchType {
	SEARCH_LIST("list"),
	SEARCH_MAP("map");

	private final String mTypeValue;

	SearchType(String typeValue) {
		mTypeValue = typeValue;
	}

	public String getTypeValue() {
		return mTypeValue;
	}

	/** The type with this value; null when there is none. */
	public static SearchType getSearchTypeByTypeValue(String typeValue) {
		for (SearchType type : values()) {
			// A null typeValue matches no constant, so the method ends returning null.
			if (type.mTypeValue.equals(typeValue)) {
				return type;
			}
		}
		return null;
	}
}
