// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new page holder (a {@link Holder}) on each call.
 */
public interface CBViewHolderCreator<T> {
    T createHolder();
}
