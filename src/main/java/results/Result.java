package results;

/** An outcome handed to a callbacks.Listener. */
public interface Result {
}
