/*
 * DataBinderMapperImpl.InnerBrLookup turns these ids back into names using a list in the same
 * order. A new variable therefore needs its name inserted at the matching index there: title is 23
 * here, and names[23] there is "title".
 */
package cn.callerio.school;

/**
 * Ids of the data binding variables. The generated models and bindings pass these numbers
 * directly, so each name keeps its number (names in alphabetical order after _all).
 */
public class BR {
  /**
   * Id 0 is the data binding library's value for "every property", as in notifyChange, so no
   * variable may take it.
   */
  public static final int _all = 0;

  public static final int academy = 1;

  public static final int activity = 2;

  public static final int article = 3;

  public static final int banners = 4;

  public static final int category = 5;

  public static final int clickListener = 6;

  public static final int count = 7;

  public static final int dialogs = 8;

  public static final int duration = 9;

  public static final int fragment = 10;

  public static final int isMy = 11;

  public static final int isNoSearch = 12;

  public static final int isSchool = 13;

  public static final int keyword = 14;

  public static final int loading = 15;

  public static final int menu = 16;

  public static final int model = 17;

  public static final int name = 18;

  public static final int pagerAdapter = 19;

  public static final int school = 20;

  public static final int team = 21;

  public static final int tip = 22;

  public static final int title = 23;

  public static final int toSearch = 24;

  public static final int toSign = 25;

  public static final int toUser = 26;

  public static final int type = 27;

  public static final int url = 28;

  public static final int user = 29;

  public static final int visibility = 30;

  /**
   * The highest id; InnerBrLookup's map is sized for the 32 ids from 0 to 31.
   */
  public static final int year = 31;
}
