/*
 * decrypt(encrypt(x)) returns x because XOR with the same repeating key, applied twice, cancels
 * out. Base64.decode in decrypt throws IllegalArgumentException on input that is not valid Base64.
 */
package com.nf.health.app.util;

import android.util.Base64;

/**
 * UserManager 保存登录信息用的可逆编码：与固定密钥逐字节异或，再转成 Base64。
 * 结果是 ASCII，所以经过 new String(...) / getBytes() 存进偏好设置后仍能原样还原。
 */
class ByteCipher {

	private static final byte[] KEY = "nf.health.login".getBytes();

	static byte[] encrypt(byte[] data) {
		return Base64.encode(xor(data), Base64.NO_WRAP);
	}

	static byte[] decrypt(byte[] data) {
		return xor(Base64.decode(data, Base64.NO_WRAP));
	}

	private static byte[] xor(byte[] data) {
		byte[] result = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// The key repeats: byte i uses key byte i modulo the key length, so input of any
			// length works.
			result[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
		}
		return result;
	}
}
