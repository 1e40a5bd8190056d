/*
 * Contract for app messages. The view displays a list of messages, and the presenter marks a
 * message read or deletes it. Both presenter operations address a message only by its long id.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AppMessageContract {

    interface IView {

        /**
         * 显示消息。
         *
         * @param messages 消息
         */
        void showMessages(@NotNull List<? extends AppMessage> messages);

    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 标记某条消息已读。
         *
         * @param id id
         */
        void markMessageRead(long id);

        /**
         * 删除消息。
         *
         * @param id id
         */
        void deleteMessage(long id);

    }

    /**
     * View binds BaseSimpleView to this presenter; IView does not extend ShowStatusView here, so
     * no status display is part of this contract.
     */
    interface View extends BaseSimpleView<Presenter>, IView {

    }

}
