// Stand-in for the desugar runtime ThrowableExtension (unserved, injected by the desugar tool); own code written from the callers.
package com.google.devtools.build.android.desugar.runtime;

/** Prints a throwable's stack trace. */
public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
