/*
 * Runs a button calculator on one Android screen. Each button calls onKey, which builds the typed
 * number in entry and, on an operator or '=', folds it into value through calculate with the
 * pending operator, strictly left to right. show then displays entry, value, a tax-included amount
 * or "E". Settings come from the activity's private preferences in onCreate and from menu dialogs
 * whose listeners get this activity.
 */
package net.fentarel.dentaku16;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import com.ad_stir.interstitial.AdstirInterstitial;
import net.nend.android.NendAdInterstitial;

public class DentakuFor16
extends Activity {

	// 設定
	int integerDigits, maxScale, roundingMode, soundItem, taxFractionDigits, theme;
	int screenWidth, screenHeight;
	/**
	 * taxRate is the percent as typed, with the locale's decimal separator; localeKey keeps one
	 * rate per country, such as "taxRate_US".
	 */
	String taxRate, localeKey;
	DecimalFormat formatter;

	View root;
	TextView display;
	ToggleButton tax;

	// 計算の状態
	String entry = ""; // 入力中の数字
	BigDecimal value = BigDecimal.ZERO; // これまでの結果
	/**
	 * '=' means nothing is pending, so calculate replaces value with the next operand instead of
	 * combining the two.
	 */
	char operator = '='; // 保留中の演算子
	/**
	 * Set by calculate on division by zero or overflow; the next key of any kind resets the whole
	 * state.
	 */
	boolean error;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		root = findViewById(R.id.root);
		display = (TextView) findViewById(R.id.display);
		tax = (ToggleButton) findViewById(R.id.tax);
		Display d = getWindowManager().getDefaultDisplay();
		screenWidth = d.getWidth();
		screenHeight = d.getHeight();
		localeKey = "taxRate_" + Locale.getDefault().getCountry();

		SharedPreferences sp = getPreferences(MODE_PRIVATE);
		// Defaults are 10 integer digits, maxScale -1 (no fixed scale), rounding down, silent
		// keys, a 0% tax rate, taxDecimalNum -1 (tax result left unrounded) and the dark theme.
		integerDigits = sp.getInt("integerdigits", 10);
		maxScale = sp.getInt("maxScale", -1);
		roundingMode = sp.getInt("roundingMode", BigDecimal.ROUND_DOWN);
		soundItem = sp.getInt("soundItem", 0);
		taxRate = sp.getString(localeKey, "0");
		taxFractionDigits = sp.getInt("taxDecimalNum", -1);
		theme = sp.getInt("theme", 0);

		layoutDisplays((float) screenHeight / screenWidth);
		formatter = createFormat(-2);
		applyTheme(theme);
		show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] titles = getResources().getStringArray(R.array.menu);
		for (int i = 0; i < titles.length; i++) {
			menu.add(Menu.NONE, i, i, titles[i]);
		}
		return true;
	}

	/** 設定ごとのダイアログ */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(item.getTitle());
		// Ids 0 to 5 each pick one setting; any other id opens the theme list.
		switch (item.getItemId()) {
		case 0:
			builder.setItems(R.array.integerDigits, new IntegerDigitsListener(this));
			break;
		case 1:
			builder.setItems(R.array.maxScale, new MaxScaleListener(this));
			break;
		case 2:
			builder.setItems(R.array.roundingMode, new RoundingModeListener(this));
			break;
		case 3: // 税率
			EditText edit = new EditText(this);
			edit.setText(taxRate);
			edit.setFilters(new InputFilter[] { new DecimalInputFilter(formatter,
				String.valueOf(formatter.getDecimalFormatSymbols().getDecimalSeparator())) });
			builder.setView(edit).setPositiveButton(android.R.string.ok, new StringSettingListener(this, edit));
			break;
		case 4:
			builder.setItems(R.array.taxDecimal, new TaxDecimalListener(this));
			break;
		case 5:
			builder.setItems(R.array.sound, new SoundListener(this));
			break;
		default:
			builder.setItems(R.array.theme, new ThemeListener(this));
			break;
		}
		builder.show();
		return true;
	}

	/** Back で終了の広告を出す */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage())) {
			NendAdInterstitial.showAd(this, new NendClickListener(this));
		} else {
			new AdstirInterstitial(this).showDialog(new AdDialogListener(this));
		}
		// Returning true consumes Back, so finishing is left to the ad dialog's listeners.
		return true;
	}

	/** キーが押されたとき (android:onClick) */
	public void onKey(View v) {
		if (soundItem > 0) {
			((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
		}
		char key = ((TextView) v).getText().charAt(0);
		// Resetting first lets any key after an error start over: 1 ÷ 0 = shows E, and a following
		// 7 shows 7.
		if (error || key == 'C') { // E の次のキーは最初から
			entry = "";
			value = BigDecimal.ZERO;
			operator = '=';
			error = false;
		}
		if (key == '.' || Character.isDigit(key)) {
			// A digit is refused only while there is no point and integerDigits characters are
			// already typed, so fraction digits are not limited here; with 10 digits, 1234567890
			// ignores a further 1.
			if (key == '.' ? entry.contains(".") : !entry.contains(".") && entry.length() >= integerDigits) {
				return; // 二つ目の小数点、桁あふれの数字は無視
			}
			// A lone 0 is replaced by the next digit, and a point typed first becomes "0.", which
			// keeps entry parseable as a BigDecimal.
			if (entry.equals("0") && key != '.') { entry = ""; }
			if (entry.equals("") && key == '.') { entry = "0"; }
			entry += key;
		} else if (v == tax) {
			// ToggleButton flips its checked state before the click reaches this method, so
			// isChecked gives the new state.
			if (tax.isChecked()) { // 税率を知らせてから点滅
				new AlertDialog.Builder(this).setMessage(getString(R.string.taxNotice, taxRate))
					.setPositiveButton(android.R.string.ok, new ToggleListener(this, tax)).show();
			} else {
				tax.clearAnimation();
			}
		} else if (key != 'C') {
			// Any other key, '=' included, applies the pending operator to a typed number and then
			// becomes the pending one; with nothing typed it only swaps operators. Typing 1 2 + 3
			// × 2 = gives 12, then 15, then 30.
			if (entry.length() > 0) { calculate(new BigDecimal(entry)); }
			entry = "";
			operator = key;
		}
		show();
	}

	/** 保留中の演算子を value と operand に適用する */
	void calculate(BigDecimal operand) {
		switch (operator) {
		case '+':
			value = value.add(operand);
			break;
		case '-':
			value = value.subtract(operand);
			break;
		case '×':
			value = value.multiply(operand);
			break;
		case '÷':
			// value stays unchanged, and the overflow check below is skipped.
			if (operand.signum() == 0) {
				error = true;
				return;
			}
			// Without a fixed scale the quotient keeps integerDigits significant digits: 2 ÷ 3
			// with 10 digits, rounded down, is 0.6666666666, while maxScale 2 gives 0.66.
			// RoundingMode.valueOf maps the legacy ROUND_* int.
			value = (maxScale < 0)
				? value.divide(operand, new MathContext(integerDigits, RoundingMode.valueOf(roundingMode)))
				: value.divide(operand, maxScale, roundingMode);
			break;
		default:
			value = operand;
			break;
		}
		if (maxScale >= 0) { value = value.setScale(maxScale, roundingMode); }
		// Overflow means integerDigits or more integer digits: with 10 digits, 9999999999 × 10 =
		// 99999999990 reaches 10^10.
		error = value.abs().compareTo(BigDecimal.TEN.pow(integerDigits)) >= 0;
	}

	/** 入力中の数字か結果を、Tax がオンなら税込みで表示する */
	void show() {
		if (error) {
			display.setText("E");
		} else if (tax.isChecked()) {
			char separator = formatter.getDecimalFormatSymbols().getDecimalSeparator();
			// The percent is parsed with '.' as separator and divided by 100, so "8" becomes 0.08.
			BigDecimal rate = new BigDecimal(taxRate.replace(separator, '.')).movePointLeft(2);
			BigDecimal included = (entry.length() > 0 ? new BigDecimal(entry) : value).multiply(rate.add(BigDecimal.ONE));
			// Below 0 the product is left unrounded; at 0 with rounding down, a typed 99 gives
			// 106.92 and shows 106.
			if (taxFractionDigits >= 0) { included = included.setScale(taxFractionDigits, roundingMode); }
			display.setText(formatter.format(included));
		} else {
			// Typed text is shown raw, without grouping; only results go through the formatter.
			display.setText(entry.length() > 0 ? entry : formatter.format(value));
		}
	}

	void layoutDisplays(float heightToWidth) {
		// 設定で表示しうる桁数が画面幅に収まる文字の大きさ
		int digits = integerDigits + Math.max(0, Math.max(maxScale, taxFractionDigits));
		// Room is left for the integer digits plus the larger fraction setting, at 0.8 of the text
		// size each: 10 digits on a 480 px wide screen give 60 px.
		float size = screenWidth / (digits * 0.8f);
		if (heightToWidth < 1) { size *= heightToWidth; } // 横向き
		display.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	/** fractionDigits が -2 なら設定から小数桁数を決める */
	DecimalFormat createFormat(int fractionDigits) {
		if (fractionDigits == -2) {
			// maxScale -1 allows integerDigits fraction digits, as many as division may produce;
			// otherwise the larger of maxScale and taxFractionDigits is used.
			fractionDigits = (maxScale == -1) ? integerDigits : Math.max(maxScale, taxFractionDigits);
		}
		DecimalFormat format = (DecimalFormat) NumberFormat.getInstance();
		format.setGroupingUsed(true);
		format.setMaximumFractionDigits(fractionDigits);
		return format;
	}

	void applyTheme(int which) {
		root.setBackgroundColor(which == 0 ? Color.BLACK : Color.WHITE);
		display.setTextColor(which == 0 ? Color.WHITE : Color.BLACK);
	}

	void startBlink(ToggleButton toggle) {
		// Fades to 20% opacity over 500 ms and back again, repeating until clearAnimation stops
		// it.
		Animation blink = new AlphaAnimation(1, 0.2f);
		blink.setDuration(500);
		blink.setRepeatMode(Animation.REVERSE);
		blink.setRepeatCount(Animation.INFINITE);
		toggle.startAnimation(blink);
	}
}
