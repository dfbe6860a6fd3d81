/*
 * Restricts an EditText to a decimal number and returns either the text to insert or an empty
 * string to reject it. Multi-character insertions, such as pastes or replacements, are split and
 * checked as a whole. Single characters are checked against the existing text. The digit lists
 * come from CharListUtil and follow the given DecimalFormat, so localized digits and separators
 * are matched.
 */
package net.fentarel.dentaku16;

import android.text.InputFilter;
import android.text.Spanned;

import java.text.DecimalFormat;
import java.util.List;

class DecimalInputFilter
implements InputFilter {

	DecimalFormat format;
	String   decimalSeparator;
	List     digitsAndSeparator; // 数字と小数点を含むパターンの String ArrayList
	List     digits; // 数字のみの String ArrayList

	DecimalInputFilter(DecimalFormat format, String decimalSeparator) {
		this.format = format;
		this.decimalSeparator = decimalSeparator;
		this.digitsAndSeparator = CharListUtil.digitKeys(1, this.format);
		this.digits = CharListUtil.digitKeys(0, this.format);
	}

	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String destStr = dest.toString();
		String head = destStr.substring(0, dstart); // 挿入点より前の文字列
		String increment = source.toString(); // 挿入される文字列（丸ごと取り換える場合もある）
		int incLen = increment.length();

		if (incLen > 1) { // 挿入文字列が１文字ではない場合
			List incChars = CharListUtil.splitChars(increment, incLen); // 挿入された文字列を１文字ずつに分割
			if (!CharListUtil.isValidSequence(digitsAndSeparator, incChars, decimalSeparator)) { // 要素が適切な列かを判定して
				increment = ""; // 不正な文字列へは '' を返す（入力できない）
			} else if (destStr.contains(decimalSeparator)) { // 置換前文字列にピリオドがあれば
				if (incChars.contains(decimalSeparator)) { // 挿入文字列にもピリオドがあれば
					// List.remove(Object) drops only the first match, so a separator still left
					// means the inserted text had two. With one, the inserted text is kept without
					// it because dest already has one: dest "1.5" and paste "2.3" insert "23".
					incChars.remove(decimalSeparator); // 一つだけ削除してみる
					if (incChars.contains(decimalSeparator)) { // 残ったのは２個目のピリオド
						increment = "";
					} else {
						increment = CharListUtil.joinChars(incChars);
					}
				}
			} else { // 置換前文字列にピリオドがない場合
				int dotCount = 0;
				for (int i = 0; i < incChars.size(); i++) {
					String comp = (String) incChars.get(i);
					if (comp.equals(decimalSeparator)) { dotCount++; }
				}
				if (dotCount > 1) {
					incChars.remove(incChars.size()- 1); // 末尾の文字を削除してみる
					increment = CharListUtil.joinChars(incChars);
				}
			}
		} else { // １文字ずつ入力されてくる場合は既存の文字列に組み込んで判定
			if (!digitsAndSeparator.contains(increment)) { // 数か小数点以外の文字が来たら
				increment = ""; // 文字に変化がないように '' を返すことでEditTextに変化はない
			} else if (digits.contains(increment)) { // 数字が入力された場合
				// Once the field holds just the formatted zero, further digits are refused: "0"
				// then "5" is rejected. The separator is not in the digits list, so it can still
				// follow.
				if (destStr.equals(format.format(0))) { // 既存の文字列がゼロだけの場合
					increment = ""; // ゼロの後に数字は続けられない
				}
			} else if (source.equals(format.format(0))) {// 挿入文字列がゼロの場合
				if (head.equals(format.format(0))) { // 挿入位置より前の文字列がゼロの場合
					increment = ""; // ゼロが連続することはないので不正な文字列とみなす
				}
			} else if (increment.equals(decimalSeparator)) { // もしピリオドが与えられた場合
				if (destStr.contains(decimalSeparator)) { // 置換前文字列にピリオドがあればおかしい
					increment = ""; // 不正な文字列へは空Stringを返す
				} else if (destStr.equals("")) { // 空の場合はゼロ付きのピリオドとする
					increment = format.format(0) + decimalSeparator;
				}
			}
		}
		return increment;
	}
}
