// Stand-in for Fabric's Kit (crash reporting is not served): the type of what Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
