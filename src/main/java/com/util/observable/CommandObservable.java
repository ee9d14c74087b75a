package com.util.observable;

/** Carries a gamecity:// command url (String) from the scripts to the shell. */
public class CommandObservable extends HubObservable {
}
