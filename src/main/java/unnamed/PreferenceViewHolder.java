/*
 * Holds the views of a preference row for a RecyclerView and caches its child views by id, so
 * repeated lookups skip findViewById. The constructor fills the cache with the title, summary,
 * icon and icon-frame views, and records the row's starting background and title colors.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.preference.R;
import androidx.recyclerview.widget.RecyclerView;

public final class PreferenceViewHolder extends RecyclerView.ViewHolder {
   public final Drawable background;
   public final SparseArray<View> viewCache = new SparseArray<>(4);
   public boolean tintIcon;
   public ColorStateList titleColors;
   public boolean hasDivider;

   public final View findCachedView(int id) {
      View cachedView = this.viewCache.get(id);
      // A null that the constructor stored also counts as a miss. A view that is still not found
      // is not cached, so the search runs again on every call.
      if (cachedView == null) {
         cachedView = super.itemView.findViewById(id);
         if (cachedView != null) {
            this.viewCache.put(id, cachedView);
         }
      }

      return cachedView;
   }

   public PreferenceViewHolder(View itemView) {
      super(itemView);
      TextView title = (TextView)itemView.findViewById(android.R.id.title);
      this.viewCache.put(android.R.id.title, title);
      this.viewCache.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
      this.viewCache.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
      this.viewCache.put(R.id.icon_frame, itemView.findViewById(R.id.icon_frame));
      this.viewCache.put(android.R.id.icon_frame, itemView.findViewById(android.R.id.icon_frame));
      this.background = itemView.getBackground();
      // titleColors stays null when the layout has no title view.
      if (title != null) {
         this.titleColors = title.getTextColors();
      }
   }
}
