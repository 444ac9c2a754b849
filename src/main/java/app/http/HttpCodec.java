/*
 * Contract for one HTTP exchange on a connection: write request headers, stream the body to a
 * Sink, finish the request, then read response headers and open the response body as a Source.
 */
package app.http;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 */
public interface HttpCodec {

    Source openResponseBody(Response response) throws IOException;

    RealConnection connection();

    void flushRequest() throws IOException;

    long reportedContentLength(Response response) throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    Sink createRequestBody(Request request, long contentLength) throws IOException;

    void finishRequest() throws IOException;

    void cancel();

}
