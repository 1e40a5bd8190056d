/*
 * Declares the view and presenter pair for the message center. The view receives unread counts
 * keyed by pet and message type, a list of messages, or a single message. The presenter refreshes
 * messages, counts and lists them per template, deletes, marks messages read and clears.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.constant.MessageTemplates;
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent;
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface MessageCenterContract {

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView {
        /**
         * 显示统计
         */
        void showUnreadCounts(@NotNull HashMap<PetAndMsgType, Long> counts);

        /**
         * 显示消息
         */
        void showMessages(@NotNull List<MessageContent> messages);

        void showMessage(@NotNull MessageContent message);
    }

    interface Presenter extends BaseSimplePresenter {

        void refreshMessages();

        void queryMessageCount(@NotNull PetAndMsgType petAndMsgType, @NotNull MessageTemplates template);

        void queryTemplateMessages(@NotNull MessageTemplates template);

        /**
         * messages holds the pet-and-type keys to delete, messageCount is a list of
         * MessageContent, and template scopes the deletion.
         */
        void deleteMessages(@NotNull Set<? extends PetAndMsgType> messages, @NotNull List<MessageContent> messageCount, @NotNull MessageTemplates template);

        void markMessageRead(@NotNull MessageContent content);

        void clearMessages();
    }
}
