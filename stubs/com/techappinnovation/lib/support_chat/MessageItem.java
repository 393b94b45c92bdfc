// Stand-in for the maker's library (com.techappinnovation.lib.support_chat): one chat row as the screen shows it.
package com.techappinnovation.lib.support_chat;

public class MessageItem {
    public long id;
    public long ticketId;
    public String senderType;
    public long senderId;
    public String body;
    public String media;
    public String mediaUrl;
    public String createdAt;
}
