package com.util.observable;

/** Carries a request to join the QQ group from the scripts to the shell. */
public class JoinQQgroupObservable extends HubObservable {
}
