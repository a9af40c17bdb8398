/*
 * Scroll listener for a staggered grid that finds the highest last-visible position across all
 * spans on every scroll.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class LandFrameStaggeredScrollListener extends RecyclerView.OnScrollListener {
   public final com.PeldaTro.MenFormalShirt.PhotoMaker.LandFrameAdapter editor;
   public final StaggeredGridLayoutManager layoutManager;

   public LandFrameStaggeredScrollListener(com.PeldaTro.MenFormalShirt.PhotoMaker.LandFrameAdapter editor, StaggeredGridLayoutManager layoutManager) {
      this.editor = editor;
      this.layoutManager = layoutManager;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // Passing null makes the layout manager allocate an array with one entry per span, and the
      // loop keeps the largest. For example, spans reporting [7, 9] give 9.
      int positions[] = layoutManager.findLastVisibleItemPositions(null);
      int lastVisibleItem = positions[0];
      for (int position : positions) {
         if (lastVisibleItem < position) {
            lastVisibleItem = position;
         }
      }
   }

}
