package com.util.observable;

import java.util.Map;

/** A gamecity:// command with the values it needs. */
public class CommandMapBean {

    public String command;
    /**
     * A raw Map, so receivers must cast each value themselves.
     */
    public Map object;
}
