// Stand-in for IronSource mediation (not served here): the placement a reward was earned on.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String mName;

    public Placement(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return "Placement{" + mName + "}";
    }
}
