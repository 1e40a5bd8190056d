/*
 * Contract for app shortcut handling. An Intent is parsed into shortcut data. That data can become
 * an action message for a user, or be sent to a pet. Separately, reset and clearShortcuts discard
 * shortcut state.
 */
package com.rallavex.pawfit.mvp.holder;

import android.content.Intent;

import com.rallavex.pawfit.mvp.model.jsonbean.AppShortCutData;
import com.rallavex.pawfit.mvp.model.jsonbean.ShortCutActionMsg;
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAppShortcutsManager {

    void reset();

    void handleIntent(@NotNull Intent intent, @Nullable AppShortCutData data);

    void clearShortcuts();

    /**
     * Accepts a null Intent and may return null when no shortcut data is found.
     */
    @Nullable AppShortCutData parseShortcut(@Nullable Intent intent);

    @Nullable ShortCutActionMsg createActionMsg(@Nullable UserRecord user, @Nullable AppShortCutData data);

    /**
     * Kotlin suspend signature: the Object result may be a suspension marker, with Unit delivered
     * later through $completion.
     */
    @Nullable Object sendShortcutToPet(@NotNull BasePetRecord pet, @NotNull Continuation<? super Unit> $completion);
    @Nullable BasePetRecord getCurrentPet();
}
