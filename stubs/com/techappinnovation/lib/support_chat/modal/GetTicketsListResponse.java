// Stand-in for the maker's library (com.techappinnovation.lib.support_chat): reply of the ticket list route.
package com.techappinnovation.lib.support_chat.modal;

import java.util.List;

public class GetTicketsListResponse {
    public String status;
    public String message;
    public List<TicketSummary> tickets;

    public static class TicketSummary {
        public long id;
        public String subject;
        public String status;
    }
}
