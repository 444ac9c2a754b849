package app.http;

import java.io.IOException;
import java.net.ProtocolException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;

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
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Assumes the chain is a RealInterceptorChain; any other chain fails here with ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Exchange exchange = realChain.getExchange$okhttp();

        Intrinsics.checkNotNull(exchange);
        Request request = realChain.getRequest$okhttp();
        RequestBody requestBody = request.body();
        // Stamped before the request goes to exchange.writeRequestHeaders, and used as the response's sent time.
        long sentRequestMillis = System.currentTimeMillis();

        exchange.writeRequestHeaders(request);
        boolean responseHeadersStarted = false;
        Response.Builder responseBuilder = null;
        // The body is only considered when HttpMethod.permitsRequestBody accepts the method and a
        // body exists; otherwise exchange.noRequestBody() runs.
        if (HttpMethod.permitsRequestBody(request.method()) && requestBody != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return
            // what we did get (such as a 4xx response) without ever transmitting the request body.
            if (StringsKt.equals("100-continue", request.header("Expect"), true)) {
                exchange.flushRequest();
                responseBuilder = exchange.readResponseHeaders(true);
                exchange.responseHeadersStart();
                responseHeadersStarted = true;
            }

            // A null builder means no early response arrived, so the body is sent.
            if (responseBuilder == null) {
                // Duplex bodies are not closed here, and the exchange.finishRequest() step below is skipped
                // for them too.
                if (requestBody.isDuplex()) {
                    exchange.flushRequest();
                    requestBody.writeTo(Okio.buffer(exchange.createRequestBody(request, true)));
                } else {
                    // Write the request body if the "Expect: 100-continue" expectation was met.
                    BufferedSink bufferedRequestBody = Okio.buffer(exchange.createRequestBody(request, false));
                    requestBody.writeTo(bufferedRequestBody);
                    bufferedRequestBody.close();
                }
            } else {
                // An early response arrived, so the body is never written.
                exchange.noRequestBody();

                if (!exchange.getConnection$okhttp().isMultiplexed$okhttp()) {
                    exchange.noNewExchangesOnConnection();
                }
            }
        } else {
            exchange.noRequestBody();
        }

        if (requestBody == null || !requestBody.isDuplex()) {
            exchange.finishRequest();
        }

        if (responseBuilder == null) {
            responseBuilder = exchange.readResponseHeaders(false);
            Intrinsics.checkNotNull(responseBuilder);

            // The flag keeps exchange.responseHeadersStart() from running twice for one request.
            if (!responseHeadersStarted) {
                exchange.responseHeadersStart();
                responseHeadersStarted = true;
            }
        }

        Response response = responseBuilder
                .request(request)
                .handshake(exchange.getConnection$okhttp().handshake())
                .sentRequestAtMillis(sentRequestMillis)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build();
        int code = response.code();
        // Only one extra read happens; a second 100 would be returned as the final response.
        if (code == 100) {
            // Server sent a 100-continue. Try again to read the actual response status.
            responseBuilder = exchange.readResponseHeaders(false);

            Intrinsics.checkNotNull(responseBuilder);
            if (!responseHeadersStarted) {
                exchange.responseHeadersStart();
            }
            response = responseBuilder
                    .request(request)
                    .handshake(exchange.getConnection$okhttp().handshake())
                    .sentRequestAtMillis(sentRequestMillis)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build();

            code = response.code();
        }

        exchange.responseHeadersEnd(response);

        response = forWebSocket && code == 101
                // Connection is upgrading; the response gets an empty body.
                ? response.newBuilder().body(Util.EMPTY_RESPONSE).build()
                : response.newBuilder().body(exchange.openResponseBody(response)).build();

        // A close request on either the request or the response calls
        // exchange.noNewExchangesOnConnection().
        if (StringsKt.equals("close", response.request().header("Connection"), true)
                || StringsKt.equals("close", response.header("Connection"), true)) {
            exchange.noNewExchangesOnConnection();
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
