// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner.a;

/**
 * Makes a new page holder (a {@link b_2}) on each call.
 */
public interface a_2 {
    Object a();
}
