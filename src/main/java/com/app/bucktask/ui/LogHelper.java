package com.app.bucktask.ui;

import java.io.PrintStream;

/**
 * Prints an error after its prefix.
 */
public class LogHelper {
    /**
     * The error is appended to the given builder itself, which keeps the text after the call.
     */
    public static void printError(Throwable error, StringBuilder prefix, PrintStream out) {
        out.println(prefix.append(error));
    }
}
