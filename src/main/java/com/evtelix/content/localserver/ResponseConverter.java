package com.evtelix.content.localserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import retrofit2.Response;

public class ResponseConverter {

    /**
     * An empty 200 response that allows any origin.
     */
    public static NanoHTTPD.Response okCorsResponse() {
        NanoHTTPD.Response result = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, null, null, 0);
        result.addHeader("Access-Control-Allow-Origin", "*");
        return result;
    }

    /**
     * Codes with no matching Status map to OK.
     */
    private static NanoHTTPD.Response.Status statusFromCode(int code) {
        for (NanoHTTPD.Response.Status status : NanoHTTPD.Response.Status.values()) {
            if (status.getRequestStatus() == code) {
                return status;
            }
        }
        return NanoHTTPD.Response.Status.OK;
    }

    public static NanoHTTPD.Response toNanoResponse(Response<InputStream> response) throws IOException {

        okhttp3.Response httpResponse = response.raw();

        ResponseBody responseBody = null;

        InputStream dataStream = null;
        if (!response.isSuccessful()) {

            int statusCode = httpResponse.code();

            // Rebuild the error response without its original headers
            okhttp3.Response.Builder builder = new okhttp3.Response.Builder();
            builder.code(statusCode).message(httpResponse.message()).headers(new Headers.Builder().build());
            builder.request(httpResponse.request());
            builder.protocol(httpResponse.protocol());
            httpResponse = builder.build();

            try {
                responseBody = httpResponse.body();
                dataStream = responseBody.byteStream();
            } catch (Exception ignored) {
            }
        } else {
            dataStream = response.body();
        }

        ByteArrayInputStream bais = null;
        if (dataStream != null) {
            // The whole body is read into memory as it is, so binary bodies keep their bytes.
            try (BufferedSource source = Okio.buffer(Okio.source(dataStream))) {
                bais = new ByteArrayInputStream(source.readByteArray());
            }
        }

        NanoHTTPD.Response.Status status = statusFromCode(httpResponse.code());

        // The length is that of the buffered body, whether or not upstream sent Content-Length.
        NanoHTTPD.Response nanoResponse = NanoHTTPD.newFixedLengthResponse(status,
                response.headers().get("Content-type"),
                dataStream,
                bais != null ? bais.available() : 0);
        if (bais != null) {
            // This replaces the already consumed stream with the buffered copy.
            nanoResponse.setData(bais);
        }

        // For error responses these headers are the empty set built above. Successful responses
        // keep the original ones, less a chunked transfer, since the body goes out whole.
        Headers headers = httpResponse.headers();
        for (String key : headers.names()) {
            if (!key.equalsIgnoreCase("Transfer-Encoding"))
                nanoResponse.addHeader(key, headers.get(key));
        }

        return nanoResponse;
    }

}
