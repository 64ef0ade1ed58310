// Stand-in (stubs/): Google User Messaging Platform form error (code and message), under the name the app reads it by.
package errors;

public final class Event {
    public final int code;
    public final String message;

    public Event(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
