/*
 * Static checks for form input, plus hex conversions for Bluetooth commands. Each regex check and
 * isValidInput return false for null. Alias methods such as isPhone or isValidText only delegate.
 */
package com.nf.health.app.util;

import java.util.Calendar;
import java.util.Date;

import com.nf.health.app.activity.RegisterBirthdayActivity;

/**
 * 输入校验，以及蓝牙指令用到的十六进制转换。
 */
public class Validator {

	/** 手机号：1 开头的 11 位数字 */
	public static boolean isMobileNumber(String phone) {
		// String.matches requires the whole string to match, so "10000000000" passes and a
		// twelve-digit string fails.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isPhone(String phone) {
		return isMobileNumber(phone);
	}

	/** 密码：6-16 位字母、数字或下划线 */
	public static boolean isPassword(String password) {
		return password != null && password.matches("\\w{6,16}");
	}

	public static boolean isValidPassword(String password) {
		return isPassword(password);
	}

	/** 昵称：汉字、字母、数字或下划线 */
	public static boolean isNickName(String nick) {
		// In Java, \w covers only ASCII letters, digits and underscore, and the range adds common
		// CJK ideographs, so spaces and punctuation fail.
		return nick != null && nick.matches("[\\u4e00-\\u9fa5\\w]+");
	}

	/** 身份证号：15 位数字，或 17 位数字加一位数字/X */
	public static boolean isIdCard(String idCard) {
		return idCard != null && idCard.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	public static boolean isNumber(String text) {
		return text != null && text.matches("-?\\d+(\\.\\d+)?");
	}

	/** 非法字符：尖括号、引号、&、反斜杠，以及表情等 BMP 以外的字符 */
	public static boolean isValidInput(String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Characters outside the BMP, such as emoji, are stored as surrogate pairs, so
			// checking each char for a surrogate rejects them.
			if ("<>\"'&\\".indexOf(c) >= 0 || Character.isSurrogate(c)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isValidText(String text) {
		return isValidInput(text);
	}

	/** 已保存的用户名：手机号或账号（字母、数字、下划线） */
	public static boolean isValidUserName(String userName) {
		return userName != null && userName.matches("\\w+");
	}

	public static boolean isValidUsername(String userName) {
		return isValidUserName(userName);
	}

	public static String encodePassword(String password) {
		return RegisterBirthdayActivity.encodePassword(password);
	}

	/** 按日历计算周岁 */
	public static int getAge(Date birthday) {
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// One is subtracted while this year's birthday is still ahead: for someone born on 10 May,
		// on 9 May of the year they turn 30 the result is 29.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
						&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	/** 两位大写十六进制，如 5 → "05" */
	public static String toHex(int value) {
		// Masking with 0xFF keeps a single byte, so -1 gives "FF" and 256 gives "00".
		return String.format("%02X", value & 0xFF);
	}

	public static byte[] hexToBytes(String hex) {
		// Odd-length input drops its last character, so "ABC" yields the single byte 0xAB. A pair
		// that is not hex throws NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	/** 十六进制 → ASCII 文本 */
	public static String hexToString(String hex) {
		// The bytes are decoded with the platform default charset.
		return new String(hexToBytes(hex));
	}

	/** 按 radix 进制解析，返回十进制文本 */
	public static String convertRadix(String number, int radix) {
		// convertRadix("ff", 16) returns "255". Invalid digits or values beyond the int range
		// throw NumberFormatException.
		return String.valueOf(Integer.parseInt(number, radix));
	}
}
