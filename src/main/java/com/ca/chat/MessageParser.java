package com.ca.chat;

import com.belsator.sound.RequestFactory;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.protoBean.PublicBeanProto;

/**
 * Chat encoding in PublicBean. Send: cmd 84, token, tableId, object = text. The server passes it
 * to the players of that table as cmd 84 with object = text and list = [username, nickname] of the
 * sender. A red-packet line arrives as cmd 85 with object = the text to show.
 */
public class MessageParser {
    public static final int CMD_CHAT = 84;

    public static PublicBeanProto.PublicBean buildChat(int tableId, String content) {
        PublicBeanProto.PublicBean.Builder builder = RequestFactory.createBaseBuilder(CMD_CHAT);
        builder.setTableId(tableId);
        builder.setObject(content);
        return builder.build();
    }

    public static ChatMessage parseChatMessage(PublicBeanProto.PublicBean bean) {
        // A bean with no list gives an empty username, and a one-element list reuses the username
        // as the nickname.
        String username = bean.getListCount() > 0 ? bean.getList(0) : "";
        String nickname = bean.getListCount() > 1 ? bean.getList(1) : username;
        // Before MemberInit is set, own is null and equals returns false, so every message counts
        // as another player's and may be shown.
        String own = AppVariable.getMemberInit() == null ? null : AppVariable.getMemberInit().getMember().getUsername();
        return new ChatMessage(username, nickname, bean.getObject(), !username.equals(own));
    }

    public static String parseRedPacketMessage(PublicBeanProto.PublicBean bean) {
        return bean.getObject();
    }
}
