/*
 * Produces six-digit codes from one shared SecureRandom. createCode returns the same kind of value
 * as generateCode.
 */
package com.nf.health.app.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 在客户端生成短信验证码（6 位数字），调用方把它存进 AppPaths.cachePath 并随短信发出。
 */
public class CodeGenerator {

	private static final CodeGenerator instance = new CodeGenerator();

	private final Random random = new SecureRandom();

	public static CodeGenerator getInstance() {
		return instance;
	}

	public String generateCode() {
		// nextInt(1000000) gives 0 to 999999, and %06d pads with zeros, so 42 becomes "000042" and
		// the length is always six.
		return String.format("%06d", random.nextInt(1000000));
	}

	public String createCode() {
		return generateCode();
	}
}
