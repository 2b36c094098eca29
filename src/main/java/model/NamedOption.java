/*
 * Immutable serializable triple of name, value and int order; none is checked, so name and value
 * may be null.
 */
package model;

import java.io.Serializable;

public final class NamedOption implements Serializable {

    public final String name;
    public final String value;
    public final int order;

    public NamedOption(String name, String value, int order) {
        this.name  = name;
        this.value = value;
        this.order = order;
    }

}
