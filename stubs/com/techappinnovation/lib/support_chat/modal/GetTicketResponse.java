// Stand-in for the maker's library (com.techappinnovation.lib.support_chat): reply of the ticket route.
package com.techappinnovation.lib.support_chat.modal;

import java.util.List;

public class GetTicketResponse {
    public String status;
    public String message;
    public Ticket ticket;
    public List<MessageDto> messages;

    public static class Ticket {
        public long id;
        public String subject;
        public String status;
        public int user_message_quota;
    }

    public static class MessageDto {
        public long id;
        public long ticket_id;
        public String sender_type;
        public long sender_id;
        public String body;
        public String media;
        public String media_url;
        public String created_at;
    }
}
