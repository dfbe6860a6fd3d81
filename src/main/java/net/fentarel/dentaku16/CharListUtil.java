/*
 * Splits a string into one-character strings, joins them back, checks such a list against allowed
 * patterns, and builds the digit keys for a DecimalFormat; DecimalInputFilter uses these to vet
 * multi-character input.
 */
package net.fentarel.dentaku16;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class CharListUtil {

	/** １文字だけの String を要素とする ArrayList を返す */
    static List splitChars(String string, int length) {
		List chars = new ArrayList();
		for (int i = 0; i < length; i++) {
			// The last element takes the rest of the string, so a length shorter than the string
			// leaves the whole tail in one element.
			chars.add((i < length - 1) ? string.substring(i, i + 1) : string.substring(i));
		}
		return chars;
	}

	static String joinChars(List chars) {
		// Expects at least one element, because get(0) runs before any size check.
		String chain = (String) chars.get(0);
		for (int i = 1; i < chars.size(); i++) {
			chain += chars.get(i);
		}
		return chain;
	}

	/** ArrayList の要素が有効な String かどうかを返す */
	static boolean isValidSequence(List patterns, List sequence, String sepString) {
		int separatorNum = 0;
		for (int i = 0; i < sequence.size(); i++) {
			String comp = (String) sequence.get(i);
			if (!patterns.contains(comp)) {
				return false; // 文字列が存在パターンと一致しないので無効
			}
			if (comp.equals(sepString)) { separatorNum++; }
			if (separatorNum > 1) {
				return false; // 区切文字の数が多すぎるので無効
			}
		}
		return true;
	}

	/** 数字キーの String 文字列からなる ArrayList を返す */
	static List digitKeys(int type, DecimalFormat formatter) {
		List digits = new ArrayList();
		for (int i = 0; i < 10; i++) {
			digits.add(formatter.format(i));
		}
		// Type 0 gives only the ten formatted digits, type 1 adds the decimal separator, and type
		// 2 also adds the grouping separator.
		if (type > 0) {
			digits.add(String.valueOf(formatter.getDecimalFormatSymbols().getDecimalSeparator())); // 小数点
		}
		if (type > 1) {
			digits.add(String.valueOf(formatter.getDecimalFormatSymbols().getGroupingSeparator())); // 桁区切り文字
		}
		return digits;
	}
}
