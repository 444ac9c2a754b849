package app.http;

import java.io.IOException;

import o7.b0_2;
import o7.z_2;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 */
public interface HttpCodec {

    b0_2 openResponseBody(Response response) throws IOException;

    g7.f_2 connection();

    void flushRequest() throws IOException;

    long reportedContentLength(Response response) throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    z_2 createRequestBody(Request request, long contentLength) throws IOException;

    void finishRequest() throws IOException;

    /**
     * Unlike every other method here it declares no IOException, so callers need no handler around
     * it.
     */
    void cancel();

}
