/*
 * Holds only the caller's kind and carries no handler or state of its own.
 */
package app.callback;

/**
 * The string callback NetworkClient.postJsonWithCallback hands to ResponseLogger; the kind only
 * names the caller (0 a new question or quote, 1 a list screen's start), since the response and
 * any error are only logged.
 */
public final class StringCallback {
    public final int kind;

    public StringCallback(int kind) {
        this.kind = kind;
    }
}
