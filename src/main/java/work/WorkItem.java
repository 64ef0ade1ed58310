package work;

/** Marks a unit of work. */
public interface WorkItem {
}
