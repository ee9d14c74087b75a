package com.ca.chat;

/**
 * One table chat line. flag says whether it may be shown as a received danmaku: the player's own
 * messages carry false, since ChatDialog shows them itself when they are sent.
 */
public class ChatMessage {
    private String username;
    private String nickname;
    private String content;
    private boolean flag;

    public ChatMessage(String username, String nickname, String content, boolean flag) {
        this.username = username;
        this.nickname = nickname;
        this.content = content;
        this.flag = flag;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Null or empty content is never shown, even when flag is true.
     */
    public boolean canShow() {
        return flag && content != null && content.length() > 0;
    }

    @Override
    public String toString() {
        return "ChatMessage{username=" + username + ", nickname=" + nickname + ", content=" + content + ", flag=" + flag + "}";
    }
}
