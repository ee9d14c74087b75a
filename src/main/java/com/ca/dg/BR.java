/*
 * Constant ids for the bindable properties. Observable models pass them to notifyPropertyChanged,
 * as Dealer does with BR.name when a dealer is copied in.
 */
package com.ca.dg;

/** Ids of the observable properties the binding classes listen to; the numbers are the ones they hard-code. */
public class BR {
  /**
   * The ids run from 0 to 23 with no gaps or repeats. A new property must take the next free
   * number and match the value the binding classes use, or listeners will refresh the wrong field.
   */
  public static final int _all = 0;
  public static final int ext = 1;
  public static final int onlineCount = 2;
  public static final int tableName1 = 3;
  public static final int chips = 4;
  public static final int poolViewModel = 5;
  public static final int photo = 6;
  public static final int luzi = 7;
  public static final int shoeId = 8;
  public static final int tableName = 9;
  public static final int chipIndex = 10;
  public static final int playId = 11;
  public static final int balance = 12;
  public static final int chipIndexs = 13;
  public static final int member = 14;
  public static final int name = 15;
  public static final int nickname = 16;
  public static final int dealer = 17;
  public static final int poolViewEachBetModel = 18;
  public static final int state = 19;
  public static final int countDown = 20;
  public static final int table = 21;
  public static final int gameNo = 22;
  public static final int username = 23;
}
