package com.util.observable;

/** Carries a PayProduct to pay for from the scripts to the shell. */
public class PaymentObservable extends HubObservable {
}
