/*
 * Object input stream that resolves each serialized class name through a supplied class loader
 * instead of the stream's default lookup.
 */
package com.nf.health.app.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

class ClassLoaderObjectInputStream extends ObjectInputStream {
	private final ClassLoader classLoader;

	ClassLoaderObjectInputStream(final InputStream in,
			final ClassLoader classLoader) throws StreamCorruptedException,
			IOException {
		super(in);
		this.classLoader = classLoader;
	}

	@Override
	public Class<?> resolveClass(final ObjectStreamClass osc)
			throws IOException, ClassNotFoundException {
		// Passing false loads the class without running its static initializers; an unknown name
		// surfaces as ClassNotFoundException thrown from forName.
		final Class<?> cls = Class
				.forName(osc.getName(), false, this.classLoader);
		return cls != null ? cls : super.resolveClass(osc);
	}
}
