/*
 * Carries the message list response: Data holds messagelist, a list of UserMessage rows with id,
 * title, content, time and a read marker, all strings.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 消息列表接口返回
 */
public class UserMessageResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private List<UserMessage> messagelist;

        public List<UserMessage> getMessagelist() {
            return messagelist;
        }
    }

    public class UserMessage {
        private String messageId;
        private String messageTitle;
        private String messageContent;
        private String time;
        /**
         * messageRead is text rather than a boolean, so the read state is decided by the caller
         * comparing its value.
         */
        private String messageRead;

        public String getMessageId() {
            return messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getTime() {
            return time;
        }

        public String getMessageRead() {
            return messageRead;
        }
    }
}
