/*
 * A Throwable, not an Exception, so catch (Exception) blocks skip it; its message is looked up
 * from the authorization-cancelled string resource at each construction.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.ResourceExtKt;

@StabilityInferred(parameters = 1)
public final class SocialCancelError extends Throwable {

    public static final int $stable = 0;

    public SocialCancelError() {
        super(ResourceExtKt.getString(R.string.warning_authorization_cancelled));
    }
}
