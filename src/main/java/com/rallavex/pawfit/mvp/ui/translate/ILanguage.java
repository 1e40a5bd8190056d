package com.rallavex.pawfit.mvp.ui.translate;

import android.content.Context;

import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch;
import com.rallavex.pawfit.mvp.model.jsonbean.PressForIdItem;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract for one display language: its locale and formats, string lookup, and the audio switch
 * stored with the press-for-id items.
 */
public interface ILanguage {

    /**
     * Holds the shared constants; the private constructor keeps the single instance as the only
     * one.
     */
    final class Companion{
        static final Companion instance = new Companion();
        @NotNull
        public static final String defaultLanguage = "en";

        private Companion(){}
    }

    @NotNull String getCode();

    @NotNull Locale getLocale();

    @NotNull String getScript();

    @NotNull List<PressForIdItem> getPressForIdItems(@NotNull UserRecord user, @NotNull PetRecord pet);

    @NotNull
    AudioSwitch findAudioSwitch(@NotNull List<PressForIdItem> list);

    @NotNull String getName();

    @NotNull String getDatePattern();

    @NotNull String getTag();

    @NotNull String getTimeFormat();

    @NotNull String getDateFormat();

    void saveAudioSwitch(@NotNull List<PressForIdItem> list, @NotNull AudioSwitch audioSwitch);

    /**
     * Accepts null input and may return null, so callers must handle both.
     */
    @Nullable Character getFirstChar(@Nullable String str);

    @NotNull String getDisplayLanguage();

    @Nullable String getCountry();

    @NotNull Context getContext();

    boolean isRightToLeft();

    @NotNull
    String translate(@Nullable String key);

    @NotNull
    CharSequence format2(@NotNull String key, @NotNull Object... args);

    void loadTranslations(@NotNull Function1<? super Map<String, String>, Unit> block);

    @NotNull
    String resolve(@NotNull String key, @NotNull String defaultValue);

    boolean isAlphabetic(char character);

    @NotNull
    String describeError(@NotNull Throwable error, @NotNull String defaultMessage);

    /**
     * Interface fields are implicitly static and final, so these mirror the Companion values.
     */
    @NotNull
    Companion instance = Companion.instance;
    @NotNull
    String defaultLanguage = Companion.defaultLanguage;
}
