// Stand-in for the desugar runtime's class, which no reachable registry serves.
package com.google.devtools.build.android.desugar.runtime;

public class ThrowableExtension {
	public static void printStackTrace(Throwable throwable) {
		throwable.printStackTrace();
	}
}
