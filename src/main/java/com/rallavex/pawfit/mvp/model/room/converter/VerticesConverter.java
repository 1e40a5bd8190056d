/*
 * Lets Room keep Vertices in a text column using that type's own string format instead of Gson;
 * encoding calls toStoreString, and decoding hands the text back to the Vertices companion.
 */
package com.rallavex.pawfit.mvp.model.room.converter;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.TypeConverter;

import com.rallavex.pawfit.mvp.model.jsonbean.Vertices;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class VerticesConverter {
    public static final int STABILITY = 0;

    /**
     * The stored text is parsed by Vertices.Companion.parse.
     */
    @TypeConverter
    @Nullable
    public final Vertices decodeVertices(@Nullable String v) {
        return Vertices.Companion.parse(v);
    }

    @TypeConverter
    @Nullable
    public final String encodeVertices(@Nullable Vertices vertices) {
        // A null Vertices is stored as null, and the decode side passes null straight through to
        // parse, so what null or malformed text becomes is decided there.
        return vertices != null ? vertices.toStoreString() : null;
    }
}
