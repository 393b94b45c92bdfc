// Stand-in for the maker's library (com.techappinnovation.lib.support_chat): support tickets over the app's server.
package com.techappinnovation.lib.support_chat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.support_chat.modal.GetTicketResponse;
import com.techappinnovation.lib.support_chat.modal.GetTicketsListResponse;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class SupportViewModel extends ViewModel {
    public final MutableLiveData<List<GetTicketsListResponse.TicketSummary>> ticketsLive = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final MutableLiveData<List<GetTicketResponse.MessageDto>> messagesLive = new MutableLiveData<>();
    public final MutableLiveData<GetTicketResponse.Ticket> ticketLive = new MutableLiveData<>();

    private final String token;
    private final Service api = Api.bridge().create(Service.class);

    public interface SendMessageCallback {
        void onSent(long messageId, String mediaPath);
        void onQuotaExceeded(String msg);
        void onMediaDisabled(String msg);
    }

    public interface CreateTicketCallback {
        void onCreated(long ticketId);
        void onAlreadyRunning(long existingTicketId);
        void onValidationError(String error);
    }

    /** Routes of the support server: "201" done, "203" limit (quota, a ticket already open), "403" media disabled, "202" refused. */
    interface Service {
        @GET("api/support/tickets")
        Call<GetTicketsListResponse> tickets(@Query("token") String token);

        @GET("api/support/ticket")
        Call<GetTicketResponse> ticket(@Query("token") String token, @Query("id") long id);

        @POST("api/support/{op}")
        Call<Reply> post(@Path("op") String op, @Body MultipartBody body);
    }

    static class Reply {
        String status;
        String message;
        long id;
        String media;
    }

    public SupportViewModel(String token) {
        this.token = token;
    }

    public void listTickets() {
        call(api.tickets(token), r -> {
            if ("201".equals(r.status)) ticketsLive.setValue(r.tickets);
            else error.setValue(r.message);
        });
    }

    public void getTicket(long ticketId) {
        call(api.ticket(token, ticketId), r -> {
            if (!"201".equals(r.status)) { error.setValue(r.message); return; }
            messagesLive.setValue(r.messages);
            ticketLive.setValue(r.ticket);
        });
    }

    public void sendMessage(String token, long ticketId, String text, File file, SendMessageCallback cb) {
        MultipartBody.Builder b = form(token, file).addFormDataPart("ticket_id", String.valueOf(ticketId))
                .addFormDataPart("body", text == null ? "" : text);
        call(api.post("send", b.build()), r -> {
            if ("201".equals(r.status)) cb.onSent(r.id, r.media);
            else if ("203".equals(r.status)) cb.onQuotaExceeded(r.message);
            else if ("403".equals(r.status)) cb.onMediaDisabled(r.message);
            else { error.setValue(r.message); getTicket(ticketId); }
        });
    }

    public void createTicket(String token, String subject, String message, File image, CreateTicketCallback cb) {
        MultipartBody.Builder b = form(token, image).addFormDataPart("subject", subject == null ? "" : subject)
                .addFormDataPart("message", message == null ? "" : message);
        api.post("create", b.build()).enqueue(new Callback<Reply>() {
            @Override
            public void onResponse(Call<Reply> call, Response<Reply> response) {
                Reply r = response.body();
                if (r == null) cb.onValidationError("Server error " + response.code());
                else if ("201".equals(r.status)) cb.onCreated(r.id);
                else if ("203".equals(r.status)) cb.onAlreadyRunning(r.id);
                else cb.onValidationError(r.message);
            }

            @Override
            public void onFailure(Call<Reply> call, Throwable t) {
                cb.onValidationError(String.valueOf(t.getMessage()));
            }
        });
    }

    private static MultipartBody.Builder form(String token, File file) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token);
        if (file != null && file.isFile()) {
            b.addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
        }
        return b;
    }

    /** Replies with a body go to the handler; a failed call or an empty reply becomes the error text. */
    private <T> void call(Call<T> call, Consumer<T> handler) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (response.body() != null) handler.accept(response.body());
                else error.setValue("Server error " + response.code());
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                error.setValue(String.valueOf(t.getMessage()));
            }
        });
    }
}
