/*
 * Logging sink with five levels, from verbose to error, each taking a non-null tag and message.
 */
package com.rallavex.imap;

import org.jetbrains.annotations.NotNull;

public interface IMapLogUtils {
    void verbose(@NotNull String tag, @NotNull String content);

    void debug(@NotNull String tag, @NotNull String content);

    void info(@NotNull String tag, @NotNull String content);

    void warn(@NotNull String tag, @NotNull String content);

    void error(@NotNull String tag, @NotNull String content);
}
