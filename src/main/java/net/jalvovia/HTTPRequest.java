/*
 * Holds one HTTP request's method, resource, query parameters, headers, body and linked response,
 * with Lombok generating accessors, equals, hashCode and toString.
 */
package net.jalvovia;

import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

import org.eclipse.jetty.io.ByteArrayBuffer;

@Data
public class HTTPRequest {
    private String method;
    private String resource;
    private Map<String, String> queryParams;
    /**
     * Lombok generates no setter for this field, nor for contentBuffer and response, leaving only
     * getters for them.
     */
    @Setter(AccessLevel.NONE)
    private Map<String, String> headers;
    private String contentType;
    @Setter(AccessLevel.NONE)
    private ByteArrayBuffer contentBuffer;

    private byte[] content;

    @Setter(AccessLevel.NONE)
    private HTTPResponse response;
}
