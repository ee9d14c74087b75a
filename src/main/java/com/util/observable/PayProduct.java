package com.util.observable;

/** What a payment is for: the user, their session token, the product and its amount. */
public class PayProduct {

    public String uid;
    public String token;
    public String payID;
    /**
     * Public fields that the sender fills. Nothing here checks them.
     */
    public int payAmount;
}
