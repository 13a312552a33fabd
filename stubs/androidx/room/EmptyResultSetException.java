// Stand-in for room-rxjava2's exception (that artifact is not served here): thrown when a
// single-value query finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
