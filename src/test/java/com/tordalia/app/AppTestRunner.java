/*
 * The Robolectric runner that the app's test classes name in @RunWith.
 */
package com.tordalia.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with httpclient 4.5 in place of android-all's partial org.apache.http classes; the stand-in's XMPP server (Vysper on MINA) runs uninstrumented. */
public class AppTestRunner extends RobolectricTestRunner {
	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Extends the default class-loader configuration for each test method, adding only the
		// three packages the instrumenting loader must not acquire.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http")
				.doNotAcquirePackage("org.apache.vysper").doNotAcquirePackage("org.apache.mina").build();
	}
}
