// Stand-in for the xAPI client library (no registry serves it): the outcome of one LRS request.
package xapi;

public class LrsResponse<T> {
    private final boolean success;
    private final int status;
    private final T content;

    LrsResponse(boolean success, int status, T content) {
        this.success = success;
        this.status = status;
        this.content = content;
    }

    public boolean isSuccess() { return success; }

    public int getStatus() { return status; }

    public T getContent() { return content; }
}
