package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * Carries the fragment so the dialog handlers can reach its ads and applySuit.
 */
public final class SuitSelectListener implements SuitListAdapter.OnSuitSelectedListener {
   public final SuitTabFragment fragment;

   public SuitSelectListener(SuitTabFragment fragment) {
      this.fragment = fragment;
   }
}
