/*
 * Mutable wrapper around one MessageContent, given to the constructor and replaceable through
 * setContent; null is accepted.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent;

public class SearchMessageClick {

    private MessageContent content;

    public SearchMessageClick(MessageContent content) {
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

}
