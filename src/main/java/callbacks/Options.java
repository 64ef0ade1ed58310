/*
 * Holds a name, a target host and an enabled flag, and the copy shares the source's name and
 * target references.
 */
package callbacks;

import hosts.Host;

public final class Options {
    public final String name;
    public final Host target;
    public boolean enabled;

    public Options(Options other) {
        this.enabled = other.enabled;
        this.name = other.name;
        this.target = other.target;
    }
}
