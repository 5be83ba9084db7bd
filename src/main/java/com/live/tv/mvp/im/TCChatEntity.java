/*
 * Holds one chat message row, made of a sender name, the text and an int type, with equality
 * defined over all three fields.
 */
package com.live.tv.mvp.im;

// 这个类定义了消息列表中所需要的数据
public class TCChatEntity {
    private String grpSendName;   // 发送消息的用户名
    private String context;  // 消息内容
    private int type;        // 消息的类型

    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Two entities are equal when type, sender name and content all match, with two nulls counting
     * as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TCChatEntity)) return false;

        TCChatEntity that = (TCChatEntity) o;

        if (getType() != that.getType()) return false;
        if (grpSendName != null ? !grpSendName.equals(that.grpSendName) : that.grpSendName != null) return false;
        return getContext() != null ? getContext().equals(that.getContext()) : that.getContext() == null;
    }

    /**
     * Uses the same three fields as equals with the 31 multiplier, a null string adding 0. For
     * example, null sender, null content and type 2 give 2.
     */
    @Override
    public int hashCode() {
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}
