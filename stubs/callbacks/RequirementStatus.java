// Stand-in (stubs/): Google User Messaging Platform privacy options requirement status.
package callbacks;

public enum RequirementStatus {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
