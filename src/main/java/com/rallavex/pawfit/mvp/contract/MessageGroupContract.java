/*
 * Declares the view and presenter pair for paging through the messages of one template assignment.
 * Pages hold 20 items, the pageSize value declared on both the interface and Companion. The view
 * receives a page together with an int page tag, a flat list, or the set of deleted ids.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.constant.MessageTemplates;
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface MessageGroupContract {
    int pageSize = 20;
    @NotNull
    MessageGroupContract.Companion Companion = MessageGroupContract.Companion.instance;

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView {
        void showGroupMessages(int assignPage, @NotNull List<MessageContent> groupMessages);

        void showMessages(@NotNull List<MessageContent> messages);

        /**
         * results is a set of Long ids.
         */
        void showDeleteResult(@NotNull Set<Long> results);
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * Here pageSize is a long while the constant is an int, so a caller passing 20 widens it.
         */
        void queryGroupMessages(long templateAssignId, long startId, long pageSize);

        void sendGroupMessage(long templateAssignId, long startId, long pageSize);

        void queryGroupTemplate(@NotNull MessageTemplates template);

        void deleteGroupMessages(@NotNull Set<Long> readAssignIds);
    }

    final class Companion {
        public static final int pageSize = 20;
        static final MessageGroupContract.Companion instance = new MessageGroupContract.Companion();

        private Companion() {
        }
    }
}
