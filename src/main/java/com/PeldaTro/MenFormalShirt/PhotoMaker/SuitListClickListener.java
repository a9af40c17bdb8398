/*
 * Holds the SuitTabFragment that suit-list selections and their unlock and ad helpers work on.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

public final class SuitListClickListener implements SuitListAdapter.OnSuitSelectedListener {
   public final SuitTabFragment fragment;

   public SuitListClickListener(SuitTabFragment fragment) {
      this.fragment = fragment;
   }
}
