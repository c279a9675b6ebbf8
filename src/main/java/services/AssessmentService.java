package services;

import java.io.InputStream;
import java.util.Map;

import retrofit2.Response;

/**
 * Serves the assessment requests of web content through the organisation's server, in place of the
 * local content server.
 */
public interface AssessmentService {

    /** True for the request paths this service answers. */
    boolean canHandle(String uri);

    /** Forwards the request (path, body, headers, method) and returns the server's answer. */
    Response<InputStream> proxyAssessmentData(String uri, String body, Map<String, String> headers, String method);
}
