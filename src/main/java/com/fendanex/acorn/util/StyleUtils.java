/*
 * Joins a list of strings with "、" between them, and returns null for a null or empty list.
 */
package com.fendanex.acorn.util;

import java.util.List;

public class StyleUtils {
	public static String id2Name(List<String> ids) {
		StringBuilder sb = null;
		if (ids != null && ! ids.isEmpty()) {
			sb = new StringBuilder();
			for (String name : ids) {
				sb.append(name).append("、");
			}
			// Removes the separator added after the last item, so ["a","b"] gives "a、b".
			sb.deleteCharAt(sb.length() - 1);
			return sb.toString();
		}
		return null;
	}
	
	private StyleUtils() {
		
	}
}
