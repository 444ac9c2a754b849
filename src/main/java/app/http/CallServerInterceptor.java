package app.http;

import java.io.IOException;
import java.net.ProtocolException;

import m6.l_2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * This is the last interceptor in the chain. It makes a network call to the server.
 */
public final class CallServerInterceptor implements Interceptor {

    private final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        l_2.e(chain, "chain");
        // Assumes the chain is an h7.g_2; any other chain fails here with ClassCastException.
        h7.g_2 realChain = (h7.g_2) chain;
        g7.c_2 exchange = realChain.f();

        l_2.c(exchange);
        Request request = realChain.h();
        RequestBody requestBody = request.body();
        // Stamped before the request goes to exchange.t, and used as the response's sent time.
        long sentRequestMillis = System.currentTimeMillis();

        exchange.t(request);
        boolean responseHeadersStarted = false;
        Response.Builder responseBuilder = null;
        // The body is only considered when h7.f_2.b accepts the method and a body exists;
        // otherwise exchange.n() runs.
        if (h7.f_2.b(request.method()) && requestBody != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return
            // what we did get (such as a 4xx response) without ever transmitting the request body.
            if (u6.g_2.l("100-continue", request.header("Expect"), true)) {
                exchange.f();
                responseBuilder = exchange.p(true);
                exchange.r();
                responseHeadersStarted = true;
            }

            // A null builder means no early response arrived, so the body is sent.
            if (responseBuilder == null) {
                // Duplex bodies are not closed here, and the exchange.e() step below is skipped
                // for them too.
                if (requestBody.isDuplex()) {
                    exchange.f();
                    requestBody.writeTo(Okio.buffer(exchange.c(request, true)));
                } else {
                    // Write the request body if the "Expect: 100-continue" expectation was met.
                    BufferedSink bufferedRequestBody = Okio.buffer(exchange.c(request, false));
                    requestBody.writeTo(bufferedRequestBody);
                    bufferedRequestBody.close();
                }
            } else {
                // An early response arrived, so the body is never written.
                exchange.n();

                if (!exchange.h().v()) {
                    exchange.m();
                }
            }
        } else {
            exchange.n();
        }

        if (requestBody == null || !requestBody.isDuplex()) {
            exchange.e();
        }

        if (responseBuilder == null) {
            responseBuilder = exchange.p(false);
            l_2.c(responseBuilder);

            // The flag keeps exchange.r() from running twice for one request.
            if (!responseHeadersStarted) {
                exchange.r();
                responseHeadersStarted = true;
            }
        }

        Response response = responseBuilder
                .r(request)
                .i(exchange.h().r())
                .s(sentRequestMillis)
                .q(System.currentTimeMillis())
                .build();
        int code = response.code();
        // Only one extra read happens; a second 100 would be returned as the final response.
        if (code == 100) {
            // Server sent a 100-continue. Try again to read the actual response status.
            responseBuilder = exchange.p(false);

            l_2.c(responseBuilder);
            if (!responseHeadersStarted) {
                exchange.r();
            }
            response = responseBuilder
                    .r(request)
                    .i(exchange.h().r())
                    .s(sentRequestMillis)
                    .q(System.currentTimeMillis())
                    .build();

            code = response.code();
        }

        exchange.q(response);

        response = forWebSocket && code == 101
                // Connection is upgrading; the response gets an empty body.
                ? response.newBuilder().body(c7.b_2.c).build()
                : response.newBuilder().body(exchange.o(response)).build();

        // A close request on either the request or the response calls exchange.m().
        if (u6.g_2.l("close", response.request().header("Connection"), true)
                || u6.g_2.l("close", Response.K(response, "Connection", null, 2, null), true)) {
            exchange.m();
        }

        // 204 and 205 must carry no body. A positive length throws, while a missing body or an
        // unknown length of -1 passes.
        if ((code == 204 || code == 205)
                && (response.body() != null ? response.body().contentLength() : -1) > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + (response.body() != null ? response.body().contentLength() : null));
        }
        return response;
    }
}
