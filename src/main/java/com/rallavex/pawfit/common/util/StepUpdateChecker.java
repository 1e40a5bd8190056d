/*
 * Throttles step-update events per model id: reportSteps posts a StepUpdateMessage on the default
 * EventBus and records the timestamp, then holds back further posts for that id until a later
 * timestamp is at least 10 units past the recorded one. The map is the only per-instance state;
 * removeEntry and clearAll reset it, so the next report for an affected id posts at once.
 */
package com.rallavex.pawfit.common.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.mvp.ui.messenger.message.StepUpdateMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class StepUpdateChecker {

    public static final int maxEntries = 8;

    @NotNull
    private final HashMap<Long, Long> lastSentTimes = new HashMap<Long, Long>();

    public final void clearAll() {
        this.lastSentTimes.clear();
    }

    public final void removeEntry(long modelId) {
        this.lastSentTimes.remove(modelId);
    }

    public final void reportSteps(long modelId, long timestamp) {
        if (this.lastSentTimes.containsKey(modelId)) {

            Long t = this.lastSentTimes.get(modelId);
            // A key mapped to null counts as last sent at 0.
            if (t == null) {
                t = Long.valueOf(0);
            }

            long diff = timestamp - t.longValue();
            // Example: last sent at 100, a report at 105 gives diff 5 and nothing is sent; a
            // report at 110 gives 10, posts, and records 110.
            if (diff >= 10L) {
                EventBus.getDefault().post(new StepUpdateMessage(modelId));
                this.lastSentTimes.put(modelId, timestamp);
            }
        } else {

            EventBus.getDefault().post(new StepUpdateMessage(modelId));
            this.lastSentTimes.put(modelId, timestamp);
        }
    }

}
