/*
 * Supplies one ViewPager2 page per entry in a list of component-type tags. Each page is a new
 * AppComponentFragment whose "IntentType" argument is the tag at that position. The list is held
 * as given, so the page count follows its current size.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenberia.app.ui.info.component.AppComponentFragment;

import java.util.Collection;
import java.util.List;

public final class TagPagerAdapter extends FragmentStateAdapter {
    public final List<Integer> tags;

    public TagPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Integer> list) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(list, "tagArray");
        this.tags = list;
    }

    /** The page of the tag: the components of that type, argument "IntentType". */
    @Override
    public final Fragment createFragment(int position) {
        Bundle arguments = new Bundle();
        // For tags [a, b, c], position 1 gets "IntentType" b; a position at or beyond the list
        // size throws from List.get.
        arguments.putInt("IntentType", this.tags.get(position));
        AppComponentFragment fragment = new AppComponentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // An empty list yields no pages.
        return ((Collection) this.tags).size();
    }
}
