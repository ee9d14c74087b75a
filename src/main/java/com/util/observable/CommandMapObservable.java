package com.util.observable;

/** Carries a CommandMapBean: a gamecity:// command with its values from the scripts to the shell. */
public class CommandMapObservable extends HubObservable {
}
