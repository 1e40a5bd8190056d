/*
 * Declares the view and presenter pair for searching messages by keyword or by template.
 * searchPageSize is 20, held on both the interface and Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.constant.MessageTemplates;
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MessageSearchContract {
    int searchPageSize = 20;
    @NotNull
    MessageSearchContract.Companion Companion = MessageSearchContract.Companion.instance;

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView {

        void showSearchResults(@NotNull List<MessageContent> results);
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * Takes only a start id; unlike the group query, no page size is passed.
         */
        void loadSearchPage(long startId);

        void searchMessages(@NotNull String keyword);

        void searchByTemplate(@NotNull MessageTemplates template);
    }

    final class Companion {
        public static final int searchPageSize = 20;
        static final MessageSearchContract.Companion instance = new MessageSearchContract.Companion();

        private Companion() {
        }
    }
}
