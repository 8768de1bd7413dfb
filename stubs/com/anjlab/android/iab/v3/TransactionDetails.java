// Stand-in for the in-app billing library's record of a purchase; the stand-in makes none.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
