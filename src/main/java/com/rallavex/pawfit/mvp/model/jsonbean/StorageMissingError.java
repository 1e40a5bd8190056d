/*
 * A Throwable, not an Exception, whose message is looked up from the
 * missing-write-storage-permission string resource each time one is constructed.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.ResourceExtKt;

@StabilityInferred(parameters = 1)
public final class StorageMissingError extends Throwable {

    public static final int $stable = 0;

    public StorageMissingError() {
        super(ResourceExtKt.getString(R.string.miss_write_storage_permission));
    }
}
