/*
 * Mutable wrapper holding one MessageRecord, set by the constructor and replaceable through
 * setRecord; null is not rejected.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

import com.rallavex.pawfit.mvp.model.room.record.MessageRecord;

public class NewMessageRecordMessage {

    private MessageRecord record;

    public NewMessageRecordMessage(MessageRecord record) {
        this.record = record;
    }

    public MessageRecord getRecord() {
        return record;
    }

    public void setRecord(MessageRecord record) {
        this.record = record;
    }

}
